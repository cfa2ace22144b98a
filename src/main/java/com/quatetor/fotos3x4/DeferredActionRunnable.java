/*
 * Makes the photo size adapter rebind all its rows whenever run, so the refresh can go anywhere a
 * Runnable is accepted.
 */
package com.quatetor.fotos3x4;

public class DeferredActionRunnable implements Runnable {
    public final NewPhotoActivity.PhotoSizeAdapter host;

    @Override//Runnable
    public void run() {
        host.notifyDataSetChanged();
    }

    public DeferredActionRunnable(NewPhotoActivity.PhotoSizeAdapter host) {
        this.host = host;
    }
}
