/*
 * call reads activity.selectedSize when it runs, not when the callback is built, and passes the
 * activity both as the context and as the picker's receiver.
 */
package com.quatetor.fotos3x4;

/**
 * Runs once the sizes are loaded: shows the picker for the selected size, as SaveClickListener
 * does when a size is already selected.
 */
public class NewPhotoCallback implements ActionCallback {
    public final NewPhotoActivity activity;

    public NewPhotoCallback(NewPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call() {
        PhotoPicker.instance.showPickerDialog(activity, activity.selectedSize, activity);
    }
}
