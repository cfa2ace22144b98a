/*
 * Applies a tapped paper size to the photo being edited, then closes the screen. The photo's
 * paperId is changed and PaperSizeResultTask starts on a new thread. After 250 ms the list is
 * refreshed, the photo is returned as the RESULT_OK extra "photo", and the activity finishes with
 * a slide-out animation.
 */
package com.quatetor.fotos3x4;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class PaperSizeClickListener implements View.OnClickListener {
    public final PaperSizeActivity.PaperSizeAdapter owner;
    public final Callback sizeItem;

    public PaperSizeClickListener(PaperSizeActivity.PaperSizeAdapter owner, Callback sizeItem) {
        this.owner = owner;
        this.sizeItem = sizeItem;
    }

    @Override
    public void onClick(View v) {
        PaperSizeActivity activity = owner.activity;
        Photo photo = activity.photo;
        // Checked by uid, so tapping the size already chosen starts no task and keeps the screen
        // open.
        if (photo.paperId == sizeItem.uid) return;
        photo.paperId = sizeItem.uid;
        new Thread(new PaperSizeResultTask(activity)).start();
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (owner.activity.recyclerView.getAdapter() != null)
                    owner.activity.recyclerView.getAdapter().notifyDataSetChanged();
                Intent resultIntent = new Intent();
                // The photo sent back already holds the new paperId, set before the delay.
                resultIntent.putExtra("photo", owner.activity.photo);
                owner.activity.setResult(Activity.RESULT_OK, resultIntent);
                Activity activity = owner.activity;
                activity.finish();
                activity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
            }
        }, 250);
    }
}
