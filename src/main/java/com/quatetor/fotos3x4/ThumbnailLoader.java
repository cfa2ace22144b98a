/*
 * Loads a photo bitmap sized to a row's image view and sets it on that view when the runnable
 * runs.
 */
package com.quatetor.fotos3x4;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Posted by MainActivity.PhotoAdapter once the row's image view is laid out: loads the photo's
 * first image at the view's size (the "_noBackground" file for a borderless photo that has one,
 * as PhotoManager.loadPhotoBitmap chooses) and shows it in the row.
 */
public final class ThumbnailLoader implements Runnable {
    public final MainActivity.PhotoAdapter.PhotoViewHolder holder;
    public final Photo photo;

    public ThumbnailLoader(MainActivity.PhotoAdapter.PhotoViewHolder holder, Photo photo) {
        this.holder = holder;
        this.photo = photo;
    }

    @Override
    public final void run() {
        ImageView imageView = holder.imageView;
        // Index 0 picks the first image; the view's width and height, known only after layout,
        // give the target size.
        Bitmap bitmap = PhotoManager.loadPhotoBitmap(imageView.getContext(), photo, 0,
                imageView.getWidth(), imageView.getHeight());
        // A null result clears the view's image.
        imageView.setImageBitmap(bitmap);
    }
}
