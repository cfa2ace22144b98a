/*
 * Lowers the open photo's calibration by one step per tap, then shows the new percentage on the
 * row's title, saves the photo and lays out the preview sheet again, in that order.
 */
package com.quatetor.fotos3x4;

import android.view.View;

import java.text.NumberFormat;

/**
 * Minus button for calibration, the mirror of ZoomStepClickListener. Each tap lowers photo.calibration by 0.001
 * and saves it.
 */
public class RatioDecrementListener implements View.OnClickListener {
    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder;
    public final NumberFormat format;

    public RatioDecrementListener(PhotoActivity.PhotoOptionsAdapter owner, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder, NumberFormat format) {
        this.owner = owner;
        this.holder = holder;
        this.format = format;
    }

    @Override
    public void onClick(View view) {
        // The photo is read through the adapter's activity on every tap, so each tap edits
        // whatever photo the activity holds at that moment.
        Photo photo = owner.activity.photo;
        float val = photo.calibration;
        // Taps at or below 0.75 change nothing, as taps at or above 1.25 do for the plus button.
        if (val > 0.75f) val -= 0.001f;
        else return;
        photo.calibration = val;
        holder.viewSectionTitleTextView.setText(String.format("%s%%", format.format(val * 100f)));
        // Saving comes after the field is set, so the stored photo carries the new value; the
        // preview sheet is laid out only after that.
        owner.activity.persistPhoto();
        owner.activity.layoutPreviewSheet();
    }
}
