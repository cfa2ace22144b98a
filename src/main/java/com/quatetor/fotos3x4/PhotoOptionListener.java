package com.quatetor.fotos3x4;

import android.net.Uri;

/**
 * Option 0 saves the image to the gallery, option 1 shares it as JPEG, and any other
 * id does nothing.
 */
public class PhotoOptionListener implements OnOptionSelectedListener {
    public final PhotoActivity activity;
    public final String imagePath;
    public final Uri imageUri;
    public PhotoOptionListener(PhotoActivity activity, String imagePath, Uri imageUri) {
        this.activity = activity;
        this.imagePath = imagePath;
        this.imageUri = imageUri;
    }
    @Override
    public void onOptionSelected(int optionId) {
        if (optionId == 0) {
            activity.saveToGallery(imagePath);
        } else if (optionId == 1) {
            activity.shareFile(imageUri, "image/jpeg");
        }
    }
}
