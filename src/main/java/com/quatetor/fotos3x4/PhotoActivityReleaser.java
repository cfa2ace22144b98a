/*
 * On dismissal, sets the activity's exportDialog field to null, dropping its reference to the
 * closed dialog.
 */
package com.quatetor.fotos3x4;

public class PhotoActivityReleaser implements DismissListener {

    public final PhotoActivity photoActivity;

    public PhotoActivityReleaser(PhotoActivity photoActivity) {
        this.photoActivity = photoActivity;
    }

    @Override
    public void onDismissed() {
        photoActivity.exportDialog = null;
    }
}
