/*
 * Every progress change, including one set from code because fromUser is ignored, rewrites spacing
 * and goes through PhotoCheckedListener.saveSheetChange, so dragging saves and redraws on each
 * step.
 */
package com.quatetor.fotos3x4;

import android.widget.SeekBar;

/**
 * Space between photos: the slider's progress is the spacing times 10000. The copies are trimmed
 * to what then fits on the paper, the photo is saved and the preview redrawn.
 */
public class PhotoSeekListener implements SeekBar.OnSeekBarChangeListener {

    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final int photoOffset;
    public final int offset;

    /**
     * The holder argument is not kept; the slider reports its own progress.
     */
    public PhotoSeekListener(PhotoActivity.PhotoOptionsAdapter owner, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder, int photoOffset, int offset) {
        this.owner = owner;
        this.photoOffset = photoOffset;
        this.offset = offset;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PhotoActivity activity = owner.activity;
        // Example: progress 1500 gives 0.15; dividing by a float literal keeps the fraction that
        // integer division would drop.
        activity.photo.spacing = progress / 10000.0f;
        PhotoCheckedListener.saveSheetChange(activity, offset, photoOffset);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
