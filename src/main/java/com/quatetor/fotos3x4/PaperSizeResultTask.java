package com.quatetor.fotos3x4;

import android.app.Activity;

public class PaperSizeResultTask implements Runnable {
    public final PaperSizeActivity activity;
    public PaperSizeResultTask(PaperSizeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Sets RESULT_OK right after asking for the save, and no callback is passed for it.
        PhotoManager.instance.savePhoto(activity.photo, null);
        activity.setResult(Activity.RESULT_OK);
    }
}
