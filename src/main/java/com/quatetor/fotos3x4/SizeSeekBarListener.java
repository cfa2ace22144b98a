/*
 * Turns slider movement on the custom size screen into a width, height or margin value and applies
 * it through setSize, which the -/+ listeners also call. setSize writes the value into
 * CustomSizeActivity, clamps the opposite side to the ratio limit and the margin to its limit. It
 * then refreshes the preview and the labels when the preview row is bound.
 */
package com.quatetor.fotos3x4;

import android.widget.SeekBar;

/**
 * Slider of CustomSizeActivity's width (position 2), height (3) or margin (5) row. Width and
 * height progress counts from minSide, margin progress from zero, both scaled by 10000.
 */
public class SizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final CustomSizeActivity.CustomSizeAdapter adapter;
    public final int position;

    public SizeSeekBarListener(CustomSizeActivity.CustomSizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by the code (binding, the clamps, the -/+ buttons) carries no new value.
        if (!fromUser) return;
        CustomSizeActivity activity = adapter.activity;
        // With minSide 50, a width progress of 0 gives (0 + 500000) / 10000 = 50, and a margin
        // progress of 125000 gives 12.5; minSide is truncated to whole ten-thousandths before the
        // sum.
        float value = position == 2 || position == 3
                ? (progress + (int)(activity.minSide * 10000.f)) / 10000.f
                : progress / 10000.f;
        setSize(adapter, position, value);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Sets the value of the row at position, keeps the other side within the ratio limit and the
     * margin within its limit, and redraws the preview.
     */
    public static void setSize(CustomSizeActivity.CustomSizeAdapter adapter, int position, float value) {
        CustomSizeActivity activity = adapter.activity;
        if (position == 2) {
            activity.width = value;
            CustomSizeActivity.CustomSizeAdapter.clampHeightToRatio(adapter);
        } else if (position == 3) {
            activity.height = value;
            CustomSizeActivity.CustomSizeAdapter.clampWidthToRatio(adapter);
        } else {
            activity.margin = value;
        }
        // The margin is clamped on every path, since a smaller side can lower its limit.
        CustomSizeActivity.CustomSizeAdapter.clampMarginToLimit(adapter);
        // When the preview row is not bound, only the values change.
        if (adapter.customSizeViewHolder != null) {
            adapter.customSizeViewHolder.updatePreviewSize();
            adapter.customSizeViewHolder.updateSizeLabels();
        }
    }
}
