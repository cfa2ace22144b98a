package com.quatetor.fotos3x4;

import android.view.View;

/**
 * Runs the margin step with false for the item and position captured when the listener was built.
 */
public class ProcessPhotoClickListener implements View.OnClickListener {

    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final int position;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item;

    public ProcessPhotoClickListener(PhotoActivity.PhotoOptionsAdapter owner, int position, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // run() is called directly, so the step executes synchronously on the click's thread.
        new MarginStepRunnable(owner, false, item, position).run();
    }
}
