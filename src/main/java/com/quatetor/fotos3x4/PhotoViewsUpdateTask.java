package com.quatetor.fotos3x4;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Fills the four option thumbnails from bitmaps 0 to 3 and sets their selection borders. It reads
 * measured widths, so an unmeasured view gets a corner radius of 0.
 */
public final class PhotoViewsUpdateTask implements Runnable {
    public final Bitmap bitmap0;
    public final Bitmap bitmap1;
    public final Bitmap bitmap2;
    public final Bitmap bitmap3;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder photoItem;
    public final PhotoActivity.PhotoOptionsAdapter photoListener;

    public PhotoViewsUpdateTask(PhotoActivity.PhotoOptionsAdapter photoOptionsAdapter,
            PhotoActivity.PhotoOptionsAdapter.OptionViewHolder optionViewHolder, Bitmap bitmap0, Bitmap bitmap1,
            Bitmap bitmap2, Bitmap bitmap3) {
        photoListener = photoOptionsAdapter;
        photoItem = optionViewHolder;
        this.bitmap0 = bitmap0;
        this.bitmap1 = bitmap1;
        this.bitmap2 = bitmap2;
        this.bitmap3 = bitmap3;
    }

    @Override
    public final void run() {
        PhotoActivity.PhotoOptionsAdapter photoOptionsAdapter = photoListener;
        PhotoActivity.PhotoOptionsAdapter.OptionViewHolder optionViewHolder = photoItem;
        Bitmap optBmp0 = bitmap0;
        Bitmap optBmp1 = bitmap1;
        Bitmap optBmp2 = bitmap2;
        Bitmap optBmp3 = bitmap3;

        PhotoActivity activity = photoOptionsAdapter.activity;
        ArrayList<ImageView> thumbnailBorders = new ArrayList<>();
        thumbnailBorders.add(optionViewHolder.viewPhotoThumbnailBorder1);
        thumbnailBorders.add(optionViewHolder.viewPhotoThumbnailBorder2);
        thumbnailBorders.add(optionViewHolder.viewPhotoThumbnailBorder3);
        thumbnailBorders.add(optionViewHolder.viewPhotoThumbnailBorder4);

        // True whenever fileName2 is set.
        boolean moreThanOnePhoto = activity.photo.fileName2 != null;
        int parentWidth = (optionViewHolder.viewPhotoThumbnailBorder1.getMeasuredWidth());
        Log.d("IMAGEWIDTH", "imageWidthBorder: " + parentWidth);
        for (ImageView b : thumbnailBorders) {
            b.setClipToOutline(true);
            GradientDrawable shape = new GradientDrawable();
            // All four borders use half of the first border's width as radius, which makes a
            // square view a circle.
            shape.setCornerRadius(parentWidth / 2f);
            int color = ContextCompat.getColor(activity, R.color.colorPrimary);
            shape.setColor(color);
            // indexOf gives 0 to 3 only because the four borders are distinct views, and that
            // index is compared with selectedIndex.
            int index = thumbnailBorders.indexOf(b);
            b.setBackground(shape);
            Log.d("IMAGEWIDTH", "singlePhoto: " + activity.photo.singlePhoto + ", mSelectedIndex: "+ activity.selectedIndex + ", index: " + index + ", moreThanOnePhoto: " + moreThanOnePhoto);
            // The border shows only for the selected index, and only when singlePhoto is on
            // and fileName2 exists.
            b.setVisibility(activity.photo.singlePhoto && activity.selectedIndex == index && moreThanOnePhoto ? View.VISIBLE : View.INVISIBLE);
        }

        optionViewHolder.viewPhotoThumbnail1.setImageBitmap(optBmp0);

        // Thumbnail 2 is always made visible. Thumbnails 3 and 4 are hidden only while both their
        // own result and the one before it are missing.
        optionViewHolder.viewPhotoThumbnail2.setVisibility(View.VISIBLE);
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(optionViewHolder.viewPhotoThumbnail1.getMeasuredWidth() / 2f);
        optionViewHolder.viewPhotoThumbnail1.setBackground(shape);

        // A missing result shows the dashed placeholder with no bitmap, while a present one gets
        // its bitmap on a rounded background.
        if (activity.photo.fileName2 == null) {
            optionViewHolder.viewPhotoThumbnail2.setBackgroundResource(R.drawable.dashed_stroke);
            optionViewHolder.viewPhotoThumbnail2.setImageBitmap(null);
        } else {
            optionViewHolder.viewPhotoThumbnail2.setImageBitmap(optBmp1);
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setCornerRadius(optionViewHolder.viewPhotoThumbnail2.getMeasuredWidth() / 2f);
            optionViewHolder.viewPhotoThumbnail2.setBackground(shape2);
        }
        if (activity.photo.fileName3 == null) {
            optionViewHolder.viewPhotoThumbnail3.setBackgroundResource(R.drawable.dashed_stroke);
            optionViewHolder.viewPhotoThumbnail3.setImageBitmap(null);
            int visibility = activity.photo.fileName2 == null ? View.INVISIBLE : View.VISIBLE;
            optionViewHolder.viewPhotoThumbnail3.setVisibility(visibility);
        } else {
            optionViewHolder.viewPhotoThumbnail3.setImageBitmap(optBmp2);
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setCornerRadius(optionViewHolder.viewPhotoThumbnail3.getMeasuredWidth() / 2f);
            optionViewHolder.viewPhotoThumbnail3.setBackground(shape2);
        }
        if (activity.photo.fileName4 == null) {
            optionViewHolder.viewPhotoThumbnail4.setBackgroundResource(R.drawable.dashed_stroke);
            optionViewHolder.viewPhotoThumbnail4.setImageBitmap(null);
            int visibility = activity.photo.fileName3 == null ? View.INVISIBLE : View.VISIBLE;
            optionViewHolder.viewPhotoThumbnail4.setVisibility(visibility);
        } else {
            optionViewHolder.viewPhotoThumbnail4.setImageBitmap(optBmp3);
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setCornerRadius(optionViewHolder.viewPhotoThumbnail4.getMeasuredWidth() / 2f);
            optionViewHolder.viewPhotoThumbnail4.setBackground(shape2);
        }
    }
}
