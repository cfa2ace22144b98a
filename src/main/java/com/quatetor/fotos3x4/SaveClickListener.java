/*
 * Handles the save tap on the new-photo screen. An empty photo name shows an alert and stops.
 * Otherwise, with no size chosen, sizes are loaded first through NewPhotoCallback; with one
 * chosen, the picker dialog opens and the activity itself receives the photo result.
 */
package com.quatetor.fotos3x4;

import android.app.AlertDialog;
import android.view.View;

public class SaveClickListener implements View.OnClickListener {
    public final NewPhotoActivity.PhotoSizeAdapter adapter;

    public SaveClickListener(NewPhotoActivity.PhotoSizeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        NewPhotoActivity act = adapter.activity;
        if (act.photoName.length() == 0) {
            AlertDialog dialog = new AlertDialog.Builder(act)
                    .setTitle(R.string.new_photo_photo_name_title)
                    .setMessage(R.string.new_photo_photo_name_message)
                    .setPositiveButton(R.string.generic_ok, null).create();
            dialog.show();
        } else {
            if(act.selectedSize == null) {
                act.loadDimensions(new NewPhotoCallback(act));
            } else {
                PhotoPicker.instance.showPickerDialog(act, act.selectedSize, act);
            }
        }
    }

}
