package com.quatetor.fotos3x4;

import android.content.DialogInterface;

import tasks.PhotoAdapterCallback;

/**
 * Dialog button handler. It runs FileDeleteOrScheduleTask for photoSettings on a new thread; which
 * button was pressed (which) is ignored.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.PhotoAdapter owner;
    public final Photo photoSettings;
    public final MainActivity.PhotoAdapter.PhotoViewHolder callback;

    public ConfirmClickListener(MainActivity.PhotoAdapter owner, Photo photoSettings, MainActivity.PhotoAdapter.PhotoViewHolder callback) {
        this.owner = owner;
        this.photoSettings = photoSettings;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        MainActivity.PhotoAdapter owner = this.owner;
        Photo photoSettings = this.photoSettings;
        MainActivity.PhotoAdapter.PhotoViewHolder callback = this.callback;
        PhotoManager manager = PhotoManager.instance;
        MainActivity activity = owner.activity;
        PhotoAdapterCallback adapterCallback = new PhotoAdapterCallback(owner, callback);
        // The thread is not joined, so onClick returns at once. Results reach the row through
        // PhotoAdapterCallback.
        new Thread(new FileDeleteOrScheduleTask(manager, activity, photoSettings, adapterCallback)).start();
    }
}
