/*
 * This listener and PhotoSeekListener both go through saveSheetChange, so a change to a photo
 * option always ends with the photo saved (by trimPhotoCounts or persistPhoto) and the preview
 * laid out again.
 */
package com.quatetor.fotos3x4;

import android.widget.CompoundButton;

/**
 * Use print margins: writes the switch into the photo, trims the copies to what then fits on the
 * paper, saves the photo and redraws the preview.
 */
public class PhotoCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final int photoOffset;
    public final int offset;

    public PhotoCheckedListener(PhotoActivity.PhotoOptionsAdapter owner, int photoOffset, int offset) {
        this.owner = owner;
        this.photoOffset = photoOffset;
        this.offset = offset;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        PhotoActivity activity = owner.activity;
        // The field is set before saving, so the trim and the preview both see the new margin
        // setting.
        activity.photo.useMargins = isChecked;
        saveSheetChange(activity, offset, photoOffset);
    }

    /**
     * After a change that can shrink what fits on the paper: trims the copies and shows the copies
     * rows (from offset + 9) again, or saves the photo when nothing was trimmed; then redraws the
     * preview.
     */
    public static void saveSheetChange(PhotoActivity activity, int offset, int photoOffset) {
        // trimPhotoCounts saves the photo itself when it trims; the copies rows then show the new
        // counts.
        if (PhotoActivity.trimPhotoCounts(activity)) {
            // Refreshes photoOffset + 1 rows. Example: with offset 2 and photoOffset 3, positions
            // 11 through 14 are refreshed.
            for (int i = offset + 9; i <= offset + 9 + photoOffset; i++) {
                activity.postRecyclerRefresh(i);
            }
        } else {
            activity.persistPhoto();
        }
        activity.layoutPreviewSheet();
    }
}
