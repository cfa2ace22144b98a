/*
 * Posts one notification from a background job and holds doWork until a completion callback
 * reports back or the job is stopped. A fresh list is shared with a CompletionTask. Without a
 * notification service that task runs at once; otherwise a NotifySendTask built from it goes to
 * mg.j_2.W. doWork then spins while the list stays empty.
 */
package com.quatetor.fotos3x4;

import android.app.NotificationManager;
import android.content.Context;
import android.util.Log;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.util.ArrayList;

public class OneTimeNotificationWorker extends Worker {
    public final Context context;

    @Override
    public final p2.s_2 doWork() {
        ArrayList arrayList = new ArrayList<>();
        Log.d("WORKER", "STARTING SENDING NOTIFICATION");

        CompletionTask completionTask = new CompletionTask(14, this, arrayList);

        Context context = this.context;
        Object systemService = context.getSystemService("notification");

        NotificationManager notificationManager = (NotificationManager)systemService;
        // With no service, sending is skipped, but the completion task still runs so the wait
        // below can end.
        if (notificationManager == null) {
            completionTask.run();
        } else {
            mg.j_2.W(new NotifySendTask(this, completionTask, context, notificationManager));
        }

        // Wait until the completion task has reported back or the worker is stopped.
        while(arrayList.size() == 0 && !isStopped()) {
            ;
        }

        Log.d("WORKER", "COMPLETE TASK");
        return p2.s_2.a();
    }

    public final String channelId = "general";

    public OneTimeNotificationWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);

        this.context = context;
    }
}
