package app.tasks;

import android.app.job.JobParameters;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.quatetor.fotos3x4.ActivityFinishListener;
import com.quatetor.fotos3x4.MainActivity;
import com.quatetor.fotos3x4.Photo;
import com.quatetor.fotos3x4.PhotoActivity;
import com.quatetor.fotos3x4.ProDialogHost;
import com.quatetor.fotos3x4.R;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.Collections;
import java.util.Map;
import java.util.Objects;

/**
 * Runs one of several actions chosen by kind, casting target and arg to the types that kind's
 * constructor stored. No constructor sets kind 0, and kind 5 falls to the default branch.
 */
public final class MultiActionRunnable implements Runnable {
    public final int kind;
    public final Object target, arg;

    @Override
    public final void run() {
        switch (this.kind) {
        case 0:
            ((QueryHolder)this.target)
                    .delegate.a((String)this.arg, Collections.emptyList());
            break;
        case 1:
            MainActivity.PhotoAdapter adapter = (MainActivity.PhotoAdapter)this.target;
            Photo ph = (Photo)this.arg;
            Objects.requireNonNull(adapter);
                Intent intent = new Intent(adapter.activity, PhotoActivity.class);
                intent.putExtra("photo", ph);
                // Request code 2 is what tells the caller's onActivityResult that this result came
                // from PhotoActivity.
                adapter.activity.startActivityForResult(intent, 2);
            break;
        case 2:
            ProDialogHost.ProDialogListener pl = (ProDialogHost.ProDialogListener)this.target;
            String message = (String)this.arg;
            AlertDialog.Builder builder = new AlertDialog.Builder(pl.outer.dialogHelper.activity);
            builder.setTitle(R.string.store_version_pro_title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.generic_ok, new ActivityFinishListener(pl));
            AlertDialog dialog = builder.create();
            dialog.show();
            break;
        case 3:
            JobInfoSchedulerService service = (JobInfoSchedulerService)this.target;
            // Passing false tells the job scheduler this job does not need to be rescheduled.
            service.jobFinished((JobParameters)this.arg, false);
            break;
        case 4:
            g7.t_2 holder = (g7.t_2)this.target;
            f8.b_2 value = (f8.b_2)this.arg;
            f8.b_2 state = holder.b;
            // holder.b still holding the g7.s_2.a sentinel means no value has been provided yet.
            // Any later call throws.
            if (state != g7.s_2.a) {
                throw new IllegalStateException("provide() can be called only once.");
            }
            f8.a_2.a_3 callback;
            // The callback is taken and cleared, and the value stored, under one lock. The
            // callback then runs after the lock is released.
            synchronized (holder) {
                 callback = holder.a;
                 holder.a = null;
                 holder.b = value;
             }
            callback.f(value);
            break;
        default:
            Map.Entry entry = (Map.Entry)this.target;
            // Only the entry's key is used, as the handler that receives the event. The entry's
            // value is ignored.
            a8.b_2 handler = (a8.b_2)entry.getKey();
            a8.a_2 evt = (a8.a_2)this.arg;
            handler.a(evt);
            break;
        } // switch
    }

    public MultiActionRunnable(MainActivity.PhotoAdapter adapter, Photo ph) {
        this.kind = 1;
        this.target = adapter;
        this.arg = ph;
    }

    public MultiActionRunnable(ProDialogHost.ProDialogListener pl, String message) {
        this.kind = 2;
        this.target = pl;
        this.arg = message;
    }

    public MultiActionRunnable(JobInfoSchedulerService service, JobParameters params) {
        this.kind = 3;
        this.target = service;
        this.arg = params;
    }

    public MultiActionRunnable(g7.t_2 holder, f8.b_2 value) {
        this.kind = 4;
        this.target = holder;
        this.arg = value;
    }

    public MultiActionRunnable(Map.Entry entry, a8.a_2 event) {
        this.kind = 5;
        this.target = entry;
        this.arg = event;
    }
}
