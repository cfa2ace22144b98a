package com.quatetor.fotos3x4;

import android.net.Uri;

/**
 * Option 0 saves into the given gallery folder, option 1 shares the image as JPEG, and any other
 * id does nothing.
 */
public class PhotoOptionListener implements OnOptionSelectedListener {
    public final PhotoActivity activity;
    public final String folderName;
    public final Uri imageUri;
    public PhotoOptionListener(PhotoActivity activity, String folderName, Uri imageUri) {
        this.activity = activity;
        this.folderName = folderName;
        this.imageUri = imageUri;
    }
    @Override
    public void onOptionSelected(int optionId) {
        if (optionId == 0) {
            activity.saveToGallery(folderName);
        } else if (optionId == 1) {
            activity.shareFile(imageUri, "image/jpeg");
        }
    }
}
