package com.quatetor.fotos3x4;

import android.view.View;

/**
 * Plus button of a copies row: runs the copy step with false for the item and offset captured
 * when the listener was built.
 */
public class ProcessPhotoClickListener implements View.OnClickListener {

    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final int offset;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item;

    public ProcessPhotoClickListener(PhotoActivity.PhotoOptionsAdapter owner, int offset, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item) {
        this.owner = owner;
        this.offset = offset;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // run() is called directly, so the step executes synchronously on the click's thread.
        new MarginStepRunnable(owner, false, item, offset).run();
    }
}
