// Imports that only the kinds below used.
import android.database.Cursor;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

// Kinds 3, 10, 11, 8, 9, 4 and 5: nothing constructs these kinds.
    public MultiActionHandler(y2.b_2 backend) {
        // kind selects the branch in a, c, d, f and h. payload holds the single object that branch
        // casts back.
        this.kind = 3;
        this.payload = backend;
    }

    public MultiActionHandler(l7.k0_2 coordinator) {
        // Kind 10's coordinator is used by c when an enqueue task completes.
        this.kind = 10;
        this.payload = coordinator;
    }

    public MultiActionHandler(CountDownLatch latch) {
        // Kind 11's latch is counted down by c.
        this.kind = 11;
        this.payload = latch;
    }

    public MultiActionHandler(Map map) {
        // Kind 8's map is filled in place by a from cursor rows.
        this.kind = 8;
        this.payload = map;
    }

    public MultiActionHandler(i7.b_2 proxy) {
        this.kind = 9;
        this.payload = proxy;
    }

    public MultiActionHandler(f3.c_2 store) {
        this.kind = 4;
        this.payload = store;
    }

    public MultiActionHandler(e3.i_2 initializer) {
        this.kind = 5;
        this.payload = initializer;
    }

// Kind 12: nothing constructs this kind.
    public MultiActionHandler(com.google.firebase.remoteconfig.internal.a_2.a_3 response) {
        // Kind 12's stored response is what h builds its task from.
        this.kind = 12;
        this.payload = response;
    }

// a, for kinds 3 and 8: nothing constructs these kinds.
    /**
     * Kind 3 sends one request and turns the outcome into a status result. Every other kind is
     * handled as kind 8 and groups cursor rows into the map.
     */
    @Override
    public Object a(Object input) {
        // Any Throwable, checked ones included, reaches rethrow at the end.
        try {
            switch (this.kind) {
                case 3: {
                    y2.b_2 backend = (y2.b_2) this.payload;
                    y2.b_2.a_2 request = (y2.b_2.a_2) input;
                    // A null backend fails here before any connection is opened.
                    Objects.requireNonNull(backend);
                    // request.a is the URL to open, request.b is the body handed to the encoder,
                    // and request.c is the optional key.
                    e.m_2.b("CctTransportBackend", "Making request to: %s", request.a);
                    HttpURLConnection httpURLConnection = (HttpURLConnection) request.a.openConnection();
                    // Connecting waits at most 30 s. The read timeout comes from the backend.
                    httpURLConnection.setConnectTimeout(30000);
                    // backend.g is read as milliseconds, as setReadTimeout requires.
                    httpURLConnection.setReadTimeout(backend.g);
                    httpURLConnection.setDoOutput(true);
                    // Redirects are not followed. A 301, 302 or 307 is returned with its Location
                    // header so the caller decides what to do next.
                    httpURLConnection.setInstanceFollowRedirects(false);
                    httpURLConnection.setRequestMethod("POST");
                    // The format fills only the library version, so nothing follows "android/".
                    httpURLConnection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.0.0"));
                    httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
                    httpURLConnection.setRequestProperty("Content-Type", "application/json");
                    httpURLConnection.setRequestProperty("Accept-Encoding", "gzip");
                    String str = request.c;
                    // The key header is sent only when the request carries one.
                    if (str != null) {
                        httpURLConnection.setRequestProperty("X-Goog-Api-Key", str);
                    }
                    // The body is gzip-compressed to match the Content-Encoding header. Closing
                    // the gzip stream writes its trailer before the response code is read.
                    try (OutputStream outputStream = httpURLConnection.getOutputStream();
                         GZIPOutputStream gZIPOutputStream = new GZIPOutputStream(outputStream)) {
                        ((z7.d_2) backend.a).a(request.b, new BufferedWriter(new OutputStreamWriter(gZIPOutputStream)));
                    } catch (ConnectException | UnknownHostException e3) {
                        e.m_2.d("CctTransportBackend", "Couldn't open connection, returning with 500", e3);
                        // A connection failure while writing becomes status 500 with no URL and 0
                        // as the third value, so the caller gets a result instead of an exception.
                        return new y2.b_2.b_3(500, null, 0L);
                    } catch (x7.c_2 | IOException e2) {
                        e.m_2.d("CctTransportBackend", "Couldn't encode request, returning with 400", e2);
                        // ConnectException and UnknownHostException are IOExceptions, so their
                        // catch must come first. Any other IOException, or an x7.c_2 from the
                        // encoder, becomes 400.
                        return new y2.b_2.b_3(400, null, 0L);
                    }
                    // An IOException from here on is not turned into 400 or 500. It leaves through
                    // rethrow.
                    final int responseCode = httpURLConnection.getResponseCode();
                    e.m_2.f("CctTransportBackend", "Status Code: " + responseCode);
                    e.m_2.f("CctTransportBackend", "Content-Type: " + httpURLConnection.getHeaderField("Content-Type"));
                    e.m_2.f("CctTransportBackend", "Content-Encoding: " + httpURLConnection.getHeaderField("Content-Encoding"));
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        // Example: a 302 returns (302, URL from Location, 0), and the body is
                        // never read.
                        return new y2.b_2.b_3(responseCode, new URL(httpURLConnection.getHeaderField("Location")), 0L);
                    }
                    // Any other non-200 status is returned as-is, and no body is read.
                    if (responseCode != 200) {
                        return new y2.b_2.b_3(responseCode, null, 0L);
                    }
                    // The response is unzipped only when the server labels it gzip; otherwise the
                    // raw stream is parsed.
                    try (InputStream inputStream = httpURLConnection.getInputStream();
                         InputStream gZIPInputStream = "gzip".equals(httpURLConnection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
                        // z2.s_2.a parses the reader, and field a of its result fills the third
                        // slot, which every error path leaves at 0.
                        return new y2.b_2.b_3(responseCode, null, ((z2.m_2) z2.s_2.a(new BufferedReader(new InputStreamReader(gZIPInputStream)))).a);
                    }
                }
                default: {
                    Map map = (Map) this.payload;
                    Cursor cursor = (Cursor) input;
                    x2.b_2 encoding = f3.k_2.v;
                    // Rows are grouped by column 0. Rows sharing that id add their columns 1 and 2
                    // to one set, which is created the first time that id appears. The key is
                    // boxed to Long.
                    while (cursor.moveToNext()) {
                        // Example: rows (5,"x","y") and (5,"z","w") give one key 5 whose set holds
                        // two entries. A row with id 6 adds a second key.
                        long j = cursor.getLong(0);
                        Set set = (Set) map.get(j);
                        if (set == null) {
                            set = new HashSet();
                            map.put(j, set);
                        }
                        set.add(new f3.k_2.c_2(cursor.getString(1), cursor.getString(2), null));
                    }
                    // The map is the output, so this kind always returns null.
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions pass through unchanged, even though the interface method declares
            // none.
            throw rethrow(thrown);
        }
    }

// c, for kinds 10 and 11: nothing constructs these kinds.
    @Override
    public Object c(h5.h_2 task) {
        // Kind 10 handles the enqueue result. Every other kind counts down the latch, whether the
        // task succeeded or not.
        switch (this.kind) {
            case 10: {
                l7.k0_2 coordinator = (l7.k0_2) this.payload;
                // A null coordinator throws before the task is inspected.
                Objects.requireNonNull(coordinator);
                // On success, the report's files are removed from all three locations matched by
                // report id. On failure they stay, and FALSE is returned.
                if (task.m()) {
                    // task.i() is read only after m() reports success.
                    l7.z_2 report = (l7.z_2) task.i();
                    String concat = "Crashlytics report successfully enqueued to DataTransport: ".concat(String.valueOf(report.b()));
                    if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                        Log.d("FirebaseCrashlytics", concat, null);
                    }
                    q7.g_2 fileStore = coordinator.b;
                    String reportId = report.b();
                    // The filter matches by report id. The matches from the three locations c, e_4
                    // and d are joined by q7.g_2.a into one list to delete.
                    q7.b_2 filter = new q7.b_2(reportId);
                    for (File file : (ArrayList<File>) (ArrayList) q7.g_2.a(q7.g_2.e(fileStore.c, filter), q7.g_2.e(fileStore.e_4, filter), q7.g_2.e(fileStore.d, filter))) {
                        // The delete result is ignored. A file that cannot be removed stays, and
                        // no error is raised.
                        file.delete();
                    }
                    return Boolean.TRUE;
                }
                // task.h() supplies the failure, which is logged as the throwable.
                Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
                return Boolean.FALSE;
            }
            default:
                ((CountDownLatch) this.payload).countDown();
                return null;
        }
    }

// d, for kinds 4 and 5: nothing constructs these kinds.
    @Override
    public Object d() {
        // Kind 4 returns the store's result. Other kinds pass every item from the initializer's
        // source, with 1, to its handler and return null.
        switch (this.kind) {
            case 4:
                // The store's f() result is returned unchanged.
                return ((f3.c_2) this.payload).f();
            default: {
                e3.i_2 initializer = (e3.i_2) this.payload;
                // Every item from initializer.b.K() goes to initializer.c.a with 1. An empty
                // source does nothing.
                for (a3.i_2 context : initializer.b.K()) {
                    initializer.c.a(context, 1);
                }
                return null;
            }
        }
    }

// f, for kind 9: nothing constructs this kind.
    @Override
    public void f(f8.b_2 provider) {
        i7.b_2 proxy = (i7.b_2) this.payload;
        // A null proxy throws before the provider is read.
        Objects.requireNonNull(proxy);
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        // The component is stored once the provider delivers it. The debug line is written only
        // when that log level is enabled.
        proxy.b.set((i7.a_2) provider.get());
    }

// h, for kind 12: nothing constructs this kind.
    @Override
    public h5.h_2 h(Object input) {
        // The input is not used; the result depends only on the stored response.
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.payload;
        int[] table = com.google.firebase.remoteconfig.internal.a_2.j;
        // The stored response goes to h5.k_2.e, and the task it returns is the result.
        return h5.k_2.e(response);
    }

// rethrow, used only by a: nothing constructs its kinds.
    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception propagates with its own type
        // and stack trace.
        throw (T) thrown;
    }
