/*
 * Raises the width, height or margin by one tenth of the selected unit's ratio and passes the
 * result to SizeSeekBarListener.setSize. That call keeps the other side and the margin within
 * their limits and redraws, after which the slider is rebound.
 */
package com.quatetor.fotos3x4;

import android.view.View;

/**
 * The + button of a CustomSizeActivity slider row: adds a millimetre (in the selected unit) to
 * the width (position 2) or height (3) up to maxSide, or to the margin (5) up to its limit.
 */
public class SizeIncrementListener implements View.OnClickListener {
    public final CustomSizeActivity.CustomSizeAdapter adapter;
    public final int position;
    public final CustomSizeActivity.CustomSizeAdapter.CustomSizeViewHolder holder;

    public SizeIncrementListener(CustomSizeActivity.CustomSizeAdapter adapter, int position, CustomSizeActivity.CustomSizeAdapter.CustomSizeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CustomSizeActivity activity = adapter.activity;
        // With no unit there is no step, so the tap is ignored.
        if (activity.selectedUnit == null) return;
        float step = 0.1f * activity.selectedUnit.ratio;
        if (position == 2) {
            // The value is capped at maxSide, so a tap at the top sets the same value again.
            SizeSeekBarListener.setSize(adapter, position, Math.min(activity.maxSide, activity.width + step));
        } else if (position == 3) {
            SizeSeekBarListener.setSize(adapter, position, Math.min(activity.maxSide, activity.height + step));
        } else {
            // clampMarginToLimit keeps the margin within a quarter of the shorter side.
            SizeSeekBarListener.setSize(adapter, position, activity.margin + step);
        }
        // Rebinding shows the value setSize kept: a margin of 12.5 mm on a 50 mm width stays 12.5
        // after a plus tap.
        holder.bindSliderValue(position == 2 ? 0 : (position == 3 ? adapter.heightSliderIndex : adapter.marginSliderIndex));
    }
}
