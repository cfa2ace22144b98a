// Imports that only the kinds below and the inlined review flow used.
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.util.Base64;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

// Kinds 1 to 4: nothing constructs these kinds.
    public BatchCallback(d3.a_2 scheduler, a3.i_2 transportContext, a3.f_2 event) {
        // kind picks which interface method does the work: kind 1 uses d, kinds 2 and 3 use a, and
        // kind 4 uses c. first, second and third hold different types for each kind, so the field
        // order in each constructor must match the casts in that method.
        kind = 1;
        this.first = scheduler;
        this.second = transportContext;
        this.third = event;
    }

    public BatchCallback(f3.k_2 eventStore, a3.i_2 transportContext, a3.f_2 event) {
        kind = 2;
        this.first = eventStore;
        this.second = transportContext;
        this.third = event;
    }

    /**
     * Kind 3 stores the list second and the context third, the reverse of kinds 1 and 2, and the
     * default branch of a casts them in that order.
     */
    public BatchCallback(f3.k_2 eventStore, List events, a3.i_2 transportContext) {
        kind = 3;
        this.first = eventStore;
        this.second = events;
        this.third = transportContext;
    }

    public BatchCallback(p8.c_2 remoteConfig, h5.h_2 candidateTask, h5.h_2 currentTask) {
        kind = 4;
        this.first = remoteConfig;
        this.second = candidateTask;
        this.third = currentTask;
    }

// a, for kinds 2 and 3: nothing constructs these kinds.
    @Override
    public Object a(Object obj) {
        // obj is a SQLiteDatabase for kind 2 and a Cursor for kind 3. Any kind other than 2
        // reaches the cursor branch.
        switch(kind) {
            case 2: {
                f3.k_2 eventStore = (f3.k_2)this.first;
                a3.i_2 transportContext = (a3.i_2)this.second;
                a3.f_2 event = (a3.f_2)this.third;
                SQLiteDatabase db = (SQLiteDatabase)obj;
                x2.b_2 defaultEncoding = f3.k_2.v;
                long dbSize = eventStore.o().compileStatement("PRAGMA page_count").simpleQueryForLong() * eventStore.o().compileStatement("PRAGMA page_size").simpleQueryForLong();
                // -1 is returned when the size is not below eventStore.u.e(), and in that case no
                // row of any table is written.
                Long result = -1L;
                if (dbSize < eventStore.u.e()) {
                    // An existing transport_contexts row is reused by its id. Otherwise a new row
                    // is inserted with next_request_ms 0, and extras only when the context has
                    // them.
                    Long existingContextId = eventStore.u(db, transportContext);
                    long contextId;
                    if (existingContextId != null) {
                        contextId = existingContextId.longValue();
                    } else {
                        ContentValues contextValues = new ContentValues();
                        contextValues.put("backend_name", transportContext.b());
                        contextValues.put("priority", Integer.valueOf(i3.a_2.a(transportContext.d())));
                        contextValues.put("next_request_ms", (Integer) 0);
                        if (transportContext.c() != null) {
                            // Flag 0 is Base64.DEFAULT.
                            contextValues.put("extras", Base64.encodeToString(transportContext.c(), 0));
                        }
                        contextId = db.insert("transport_contexts", null, contextValues);
                    }
                    int maxBlobSize = eventStore.u.d();
                    byte[] payload = event.d().b;
                    // Payloads that fit are stored inline; larger ones are split into chunks
                    boolean inline = payload.length <= maxBlobSize;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("context_id", Long.valueOf(contextId));
                    contentValues.put("transport_name", event.g());
                    contentValues.put("timestamp_ms", Long.valueOf(event.e()));
                    contentValues.put("uptime_ms", Long.valueOf(event.h()));
                    contentValues.put("payload_encoding", event.d().a.a);
                    contentValues.put("code", event.c());
                    contentValues.put("num_attempts", (Integer) 0);
                    contentValues.put("inline", Boolean.valueOf(inline));
                    // Non-inline events keep an empty payload column because their bytes go into
                    // event_payloads rows.
                    contentValues.put("payload", inline ? payload : new byte[0]);
                    long eventId = db.insert("events", null, contentValues);
                    if (!inline) {
                        // A 250-byte payload with maxBlobSize 100 gives ceil(2.5) = 3 chunks:
                        // bytes 0–99, 100–199 and 200–249, with sequence_num 1, 2 and 3.
                        int chunkCount = (int)Math.ceil(((double)payload.length) / ((double)maxBlobSize));
                        for(int sequence = 1; sequence <= chunkCount; sequence++) {
                            // Math.min trims the last chunk at the end of the payload, so no chunk
                            // reads past it.
                            byte[] chunk = Arrays.copyOfRange(payload, (sequence - 1) * maxBlobSize, Math.min(sequence * maxBlobSize, payload.length));
                            ContentValues payloadValues = new ContentValues();
                            payloadValues.put("event_id", Long.valueOf(eventId));
                            payloadValues.put("sequence_num", sequence);
                            payloadValues.put("bytes", chunk);
                            db.insert("event_payloads", null, payloadValues);
                        }
                    }
                    // Each metadata entry becomes one event_metadata row that points at the new
                    // event id.
                    for(Map.Entry<String, String> entry : Collections.unmodifiableMap(event.b()).entrySet()) {
                        ContentValues metadataValues = new ContentValues();
                        metadataValues.put("event_id", Long.valueOf(eventId));
                        metadataValues.put("name", entry.getKey());
                        metadataValues.put("value", entry.getValue());
                        db.insert("event_metadata", null, metadataValues);
                    }
                    // The row id of the new events row is the result. It is non-negative only when
                    // that insert succeeded.
                    result = Long.valueOf(eventId);
                }
                return result;
            }
            default: {
                f3.k_2 eventStore = (f3.k_2)this.first;
                List<f3.b_2> events = (List<f3.b_2>)this.second;
                a3.i_2 transportContext = (a3.i_2)this.third;
                Cursor cursor = (Cursor)obj;
                x2.b_2 defaultEncoding = f3.k_2.v;
                Objects.requireNonNull(eventStore);
                // Each cursor row becomes one f3.b_2 appended to the caller's events list, and the
                // method returns null, so results arrive only through that list. Column 0 is the
                // event id, 4 the encoding name, 5 the inline payload, 6 a nullable int and 7 the
                // inline flag.
                while(cursor.moveToNext()) {
                    long eventId = cursor.getLong(0);
                    boolean inline = cursor.getInt(7) != 0;
                    a3.a_2.b_2 builder = new a3.a_2.b_2();
                    builder.f = new HashMap<>();
                    builder.f(cursor.getString(1));
                    builder.e(cursor.getLong(2));
                    builder.g(cursor.getLong(3));
                    if (inline) {
                        String encodingName = cursor.getString(4);
                        // A null encoding name falls back to f3.k_2.v.
                        builder.d(new a3.e_2(encodingName == null ? f3.k_2.v : new x2.b_2(encodingName), cursor.getBlob(5)));
                    } else {
                        String encodingName = cursor.getString(4);
                        // For non-inline events the event_payloads rows are queried ordered by
                        // sequence_num, the order in which the chunks were written. The query goes
                        // through f3.k_2.B with a1.d_2.t, and its result is used as the payload
                        // bytes.
                        builder.d(new a3.e_2(encodingName == null ? f3.k_2.v : new x2.b_2(encodingName), (byte[])f3.k_2.B(eventStore.o().query("event_payloads", new String[]{"bytes"}, "event_id = ?", new String[]{String.valueOf(eventId)}, null, null, "sequence_num"), a1.d_2.t)));
                    }
                    // builder.b is set only when column 6 is not SQL NULL, and stays unset
                    // otherwise.
                    if (!cursor.isNull(6)) {
                        builder.b = Integer.valueOf(cursor.getInt(6));
                    }
                    events.add(new f3.b_2(eventId, transportContext, builder.b()));
                }
                return null;
            }
        }
    }

// d, for kind 1: nothing constructs this kind.
    @Override
    public Object d() {
        d3.a_2 scheduler = (d3.a_2)this.first;
        a3.i_2 transportContext = (a3.i_2)this.second;
        a3.f_2 event = (a3.f_2)this.third;
        // The event goes to scheduler.d before scheduler.a is called with the same context and 1.
        scheduler.d.J(transportContext, event);
        scheduler.a.a(transportContext, 1);
        return null;
    }

// c, for kind 4: nothing constructs this kind.
    @Override
    public Object c(h5.h_2 task) {
        p8.c_2 remoteConfig = (p8.c_2)this.first;
        h5.h_2 candidateTask = (h5.h_2)this.second;
        h5.h_2 currentTask = (h5.h_2)this.third;
        Objects.requireNonNull(remoteConfig);
        // Only a successful candidate task with a non-null result can be applied. Any other
        // candidate resolves to FALSE.
        if (candidateTask.m() && candidateTask.i() != null) {
            q8.e_2 candidate = (q8.e_2)candidateTask.i();
            if (currentTask.m()) {
                q8.e_2 current = (q8.e_2)currentTask.i();
                // If the current task succeeded with a value whose c equals the candidate's c,
                // FALSE is returned and nothing is passed to remoteConfig.e.
                if (current != null && candidate.c.equals(current.c)) {
                    return h5.k_2.e(Boolean.FALSE);
                }
            }
            // Otherwise the candidate goes to remoteConfig.e.c, and the continuation p8.a_2 with 1
            // runs on the executor remoteConfig.c.
            return remoteConfig.e.c(candidate).f(remoteConfig.c, new p8.a_2(remoteConfig, 1));
        }
        return h5.k_2.e(Boolean.FALSE);
    }

// The inlined review flow in b (now reviewManager.launchReviewFlow(activity, reviewInfo)).
            if (reviewInfo.b()) {
                // When reviewInfo.b() is true no activity is started, and flowTask is a new s6.j_2
                // given null through e.
                flowTask = new s6.j_2<>();
                flowTask.e(null);
            } else {
                Intent intent = new Intent(activity, PlayCoreDialogWrapperActivity.class);
                intent.putExtra("confirmation_intent", reviewInfo.a());
                // The wrapper activity receives the confirmation intent, the caller's current
                // system UI visibility flags and a result receiver.
                intent.putExtra("window_flags", activity.getWindow().getDecorView().getWindowSystemUiVisibility());
                s6.h_2 taskSource = new s6.h_2();
                // The result receiver is built on reviewManager.t and taskSource. flowTask is
                // taskSource.a, so it is tied to what that receiver gets.
                intent.putExtra("result_receiver", new p6.c_2((Handler)reviewManager.t, taskSource));
                activity.startActivity(intent);
                flowTask = taskSource.a;
            }
