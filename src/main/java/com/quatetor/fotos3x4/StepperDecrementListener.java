/*
 * Click listener that performs one step of MarginStepRunnable, passing true along with the adapter
 * and the row and offset captured at construction.
 */
package com.quatetor.fotos3x4;

import android.view.View;

/**
 * Minus button of a copies row: runs the copy step with true for the item and offset captured
 * when the listener was built.
 */
public class StepperDecrementListener implements View.OnClickListener {

    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final int offset;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item;

    public StepperDecrementListener(PhotoActivity.PhotoOptionsAdapter owner, int offset, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item) {
        this.owner = owner;
        this.offset = offset;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The runnable is run directly rather than posted, so its step completes before onClick
        // returns.
        new MarginStepRunnable(owner, true, item, offset).run();
    }
}
