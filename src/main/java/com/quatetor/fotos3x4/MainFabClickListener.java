/*
 * Handles the main floating button: it clears any photo selection, then posts a task to the main
 * looper that starts the new-photo flow.
 */
package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import app.tasks.PostClearSelectionTask;

public final class MainFabClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MainFabClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Sampled before clearSelection runs, so the delay reflects the selection as it was at the
        // click.
        boolean hadActiveSelection = activity.selectedPositions.size() > 0;
        activity.clearSelection();
        PostClearSelectionTask openNewPhoto = new PostClearSelectionTask(activity);
        // The delay is 250 ms when something was selected and 0 otherwise, so the task runs on a
        // later main-loop pass either way.
        new Handler(Looper.getMainLooper()).postDelayed(openNewPhoto,
                hadActiveSelection ? 250 : 0);
    }
}
