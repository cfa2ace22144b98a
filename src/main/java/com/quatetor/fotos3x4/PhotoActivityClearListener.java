/*
 * A dismiss callback that sets the activity's exportDialog back to null once that dialog closes.
 */
package com.quatetor.fotos3x4;

public class PhotoActivityClearListener implements DismissListener {

    public final PhotoActivity activity;

    public PhotoActivityClearListener(PhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismissed() {
        activity.exportDialog = null;
    }
}
