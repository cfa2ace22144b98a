package com.quatetor.fotos3x4;

import android.widget.CompoundButton;

/**
 * Writes the include-date switch into the photo and saves it, then redraws the preview to match
 * the stored value.
 */
public class SettingToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotoActivity.PhotoOptionsAdapter outer;

    public SettingToggleListener(PhotoActivity.PhotoOptionsAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        outer.activity.photo.includeDate = isChecked;
        outer.activity.persistPhoto();
        outer.activity.layoutPreviewSheet();
    }
}
