/*
 * Handles the confirm button of a dialog for one photo. It starts FileDeleteOrScheduleTask on a
 * new thread with the photo manager, the main activity, the photo and a callback, so the work runs
 * off the main thread.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

import tasks.PhotoAdapterCallback;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.PhotoAdapter owner;
    public final Photo photoSettings;
    public final MainActivity.PhotoAdapter.PhotoViewHolder holder;

    public ConfirmClickListener(MainActivity.PhotoAdapter owner, Photo photoSettings, MainActivity.PhotoAdapter.PhotoViewHolder holder) {
        this.owner = owner;
        this.photoSettings = photoSettings;
        this.holder = holder;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhotoManager manager = PhotoManager.instance;
        MainActivity activity = owner.activity;
        // The callback keeps the adapter and view holder so the task can report back to that row.
        PhotoAdapterCallback adapterCallback = new PhotoAdapterCallback(owner, holder);
        new Thread(new FileDeleteOrScheduleTask(manager, activity, photoSettings, adapterCallback)).start();
    }
}
