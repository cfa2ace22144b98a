/*
 * Starts the print action for a photo from the main list. Any selection is cleared first.
 * MultiActionRunnable is then posted to the main thread after 250 ms if something was selected, or
 * at once otherwise.
 */
package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.tasks.MultiActionRunnable;

public final class PrintClickListener implements View.OnClickListener {
    public final MainActivity.PhotoAdapter owner;
    public final Photo photoSettings;

    public PrintClickListener(MainActivity.PhotoAdapter owner, Photo photoSettings) {
        this.owner = owner;
        this.photoSettings = photoSettings;
    }

    @Override
    public final void onClick(View v) {
        boolean wereSelected = owner.activity.selectedPositions.size() > 0;
        owner.activity.clearSelection();
        new Handler(Looper.getMainLooper()).postDelayed(
                new MultiActionRunnable(owner, photoSettings),
                wereSelected ? 250 : 0
        );
    }
}
