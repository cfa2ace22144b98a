/*
 * Runs on the main thread and reports the task's outcome to the license callback: true when the
 * task succeeded, false otherwise.
 */
package com.quatetor.fotos3x4;

import com.google.android.gms.tasks.Task;

public class PhotoResultRunnable implements Runnable {

    public final Task task;
    public final PhotoResultCallback owner;

    public PhotoResultRunnable(PhotoResultCallback owner, Task task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.isSuccessful()) {
            owner.licenseCallback.onVerified(true);
        } else {
            owner.licenseCallback.onVerified(false);
        }
    }
}
