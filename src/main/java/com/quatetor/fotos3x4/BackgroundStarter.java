/*
 * Starts a new thread that runs a MultiTaskRunnable over the PhotoManager singleton and the stored
 * photo size.
 */
package com.quatetor.fotos3x4;

import app.tasks.MultiTaskRunnable;

public class BackgroundStarter implements Runnable {

    public final Dimension photoSize;

    public BackgroundStarter(NewPhotoActivity.PhotoSizeAdapter parent, Dimension photoSize) {
        this.photoSize = photoSize;
    }

    @Override
    public void run() {
        Thread thread = new Thread(new MultiTaskRunnable(
                PhotoManager.instance,
                photoSize));
        // run returns as soon as the thread starts, so the calling thread is not blocked.
        thread.start();
    }
}
