package com.quatetor.fotos3x4;

import android.view.View;

import java.text.NumberFormat;

/**
 * Plus button for calibration. Each tap raises photo.calibration by 0.001 and saves it.
 */
public class ZoomStepClickListener implements View.OnClickListener {
    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder;
    public final NumberFormat format;

    public ZoomStepClickListener(PhotoActivity.PhotoOptionsAdapter owner, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder, NumberFormat format) {
        this.owner = owner;
        this.holder = holder;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        Photo photo = owner.activity.photo;
        float val = photo.calibration;
        // The cap is tested before adding, so the value can end just past 1.25 (e.g. 1.2495
        // becomes 1.2505). Taps at or above 1.25 change nothing.
        if (val < 1.25f) val += 0.001f;
        else return;
        photo.calibration = val;
        // Shown as a percentage, e.g. calibration 1.001 gives 100.1 followed by %. The digits depend on
        // format.
        holder.viewSectionTitleTextView.setText(String.format("%s%%", format.format(val * 100f)));
        owner.activity.persistPhoto();
        owner.activity.layoutPreviewSheet();
    }
}
