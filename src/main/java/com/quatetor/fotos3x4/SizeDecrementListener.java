/*
 * Lowers the width, height or margin of the custom size by one tenth of the selected unit's ratio
 * and floors it. It then hands the value to SizeSeekBarListener.setSize, which applies the clamps
 * and redraws, and finally rebinds the row's slider.
 */
package com.quatetor.fotos3x4;

import android.view.View;

/**
 * The - button of a CustomSizeActivity slider row: takes a millimetre (in the selected unit) off
 * the width (position 2), height (3) or margin (5), down to the slider's lower end.
 */
public class SizeDecrementListener implements View.OnClickListener {
    public final CustomSizeActivity.CustomSizeAdapter adapter;
    public final int position;
    public final CustomSizeActivity.CustomSizeAdapter.CustomSizeViewHolder holder;

    public SizeDecrementListener(CustomSizeActivity.CustomSizeAdapter adapter, int position, CustomSizeActivity.CustomSizeAdapter.CustomSizeViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CustomSizeActivity activity = adapter.activity;
        // With no unit chosen there is no step size, so the tap does nothing.
        if (activity.selectedUnit == null) return;
        // For example, with centimetres (ratio 1) the step is 0.1, so a width of 21 becomes 20.9.
        float step = 0.1f * activity.selectedUnit.ratio;
        if (position == 2) {
            SizeSeekBarListener.setSize(adapter, position, Math.max(activity.minSide, activity.width - step));
        } else if (position == 3) {
            SizeSeekBarListener.setSize(adapter, position, Math.max(activity.minSide, activity.height - step));
        } else {
            SizeSeekBarListener.setSize(adapter, position, Math.max(0f, activity.margin - step));
        }
        // Rebinding after setSize moves the slider to the value that was kept; the width row uses
        // index 0 and the other rows use the adapter's stored indices.
        holder.bindSliderValue(position == 2 ? 0 : (position == 3 ? adapter.heightSliderIndex : adapter.marginSliderIndex));
    }
}
