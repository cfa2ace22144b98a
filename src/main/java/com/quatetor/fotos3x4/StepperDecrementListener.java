package com.quatetor.fotos3x4;

import android.view.View;

/**
 * Minus button of a copies row: runs the margin step with true for the item and position captured
 * when the listener was built.
 */
public class StepperDecrementListener implements View.OnClickListener {

    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final int position;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item;

    public StepperDecrementListener(PhotoActivity.PhotoOptionsAdapter owner, int position, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item) {
        this.owner = owner;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        new MarginStepRunnable(owner, true, item, position).run();
    }
}
