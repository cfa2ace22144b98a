package com.quatetor.fotos3x4;

/**
 * Posted to the main looper by PhotoResultCallback, so onVerified runs on the main thread.
 */
public class PhotoResultRunnable implements Runnable {

    public final h5.h_2 task;
    public final PhotoResultCallback owner;

    public PhotoResultRunnable(PhotoResultCallback owner, h5.h_2 task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        if (task.m()) {
            owner.licenseCallback.onVerified(true);
        } else {
            owner.licenseCallback.onVerified(false);
        }
    }
}
