/*
 * Refreshes one options row with up to four photo thumbnails and their selection borders. Every
 * border gets a rounded fill in the primary color, using half the first border's measured width as
 * its radius. The first thumbnail always takes bitmap0. Slots two to four show their bitmap when
 * the matching file name is set, or a dashed placeholder otherwise. Radii come from measured
 * widths, so corners come out square, with radius 0, if it runs before layout.
 */
package com.quatetor.fotos3x4;

import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;

public final class PhotoViewsUpdateTask implements Runnable {
    public final Bitmap bitmap0;
    public final Bitmap bitmap1;
    public final Bitmap bitmap2;
    public final Bitmap bitmap3;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder;
    public final PhotoActivity.PhotoOptionsAdapter owner;

    public PhotoViewsUpdateTask(PhotoActivity.PhotoOptionsAdapter photoOptionsAdapter,
            PhotoActivity.PhotoOptionsAdapter.OptionViewHolder optionViewHolder, Bitmap bitmap0, Bitmap bitmap1,
            Bitmap bitmap2, Bitmap bitmap3) {
        owner = photoOptionsAdapter;
        holder = optionViewHolder;
        this.bitmap0 = bitmap0;
        this.bitmap1 = bitmap1;
        this.bitmap2 = bitmap2;
        this.bitmap3 = bitmap3;
    }

    @Override
    public final void run() {
        PhotoActivity activity = owner.activity;
        // List position is the 0-based slot compared with selectedIndex, so border 1 is index 0;
        // indexOf relies on the four border views being distinct.
        ArrayList<ImageView> thumbnailBorders = new ArrayList<>();
        thumbnailBorders.add(holder.viewPhotoThumbnailBorder1);
        thumbnailBorders.add(holder.viewPhotoThumbnailBorder2);
        thumbnailBorders.add(holder.viewPhotoThumbnailBorder3);
        thumbnailBorders.add(holder.viewPhotoThumbnailBorder4);

        // True whenever fileName2 is set.
        boolean moreThanOnePhoto = activity.photo.fileName2 != null;
        // Every border's radius uses this one width; for example, a 100 px border gets a 50 px
        // radius, a circle for a square view.
        int borderWidth = (holder.viewPhotoThumbnailBorder1.getMeasuredWidth());
        Log.d("IMAGEWIDTH", "imageWidthBorder: " + borderWidth);
        for (ImageView b : thumbnailBorders) {
            b.setClipToOutline(true);
            GradientDrawable shape = new GradientDrawable();
            shape.setCornerRadius(borderWidth / 2f);
            int color = ContextCompat.getColor(activity, R.color.colorPrimary);
            shape.setColor(color);
            // For example, with singlePhoto on, fileName2 set and selectedIndex 2, only the third
            // border is visible.
            int index = thumbnailBorders.indexOf(b);
            b.setBackground(shape);
            Log.d("IMAGEWIDTH", "singlePhoto: " + activity.photo.singlePhoto + ", mSelectedIndex: "+ activity.selectedIndex + ", index: " + index + ", moreThanOnePhoto: " + moreThanOnePhoto);
            // The border shows only for the selected index, and only when singlePhoto is on
            // and fileName2 exists.
            b.setVisibility(activity.photo.singlePhoto && activity.selectedIndex == index && moreThanOnePhoto ? View.VISIBLE : View.INVISIBLE);
        }

        // Set even when bitmap0 is null, which clears the first thumbnail.
        holder.viewPhotoThumbnail1.setImageBitmap(bitmap0);

        // The second slot is always made visible, showing either a photo or a dashed placeholder.
        holder.viewPhotoThumbnail2.setVisibility(View.VISIBLE);
        GradientDrawable shape = new GradientDrawable();
        // This background radius uses the thumbnail's own width, not the border width used above.
        shape.setCornerRadius(holder.viewPhotoThumbnail1.getMeasuredWidth() / 2f);
        holder.viewPhotoThumbnail1.setBackground(shape);

        if (activity.photo.fileName2 == null) {
            // An empty slot gets the dashed outline and its image cleared, so a reused row shows
            // no earlier photo.
            holder.viewPhotoThumbnail2.setBackgroundResource(R.drawable.dashed_stroke);
            holder.viewPhotoThumbnail2.setImageBitmap(null);
        } else {
            holder.viewPhotoThumbnail2.setImageBitmap(bitmap1);
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setCornerRadius(holder.viewPhotoThumbnail2.getMeasuredWidth() / 2f);
            holder.viewPhotoThumbnail2.setBackground(shape2);
        }
        if (activity.photo.fileName3 == null) {
            holder.viewPhotoThumbnail3.setBackgroundResource(R.drawable.dashed_stroke);
            holder.viewPhotoThumbnail3.setImageBitmap(null);
            // For example, with fileName2 set and fileName3 null, the third slot shows as a dashed
            // placeholder; with neither set it is hidden.
            int visibility = activity.photo.fileName2 == null ? View.INVISIBLE : View.VISIBLE;
            holder.viewPhotoThumbnail3.setVisibility(visibility);
        } else {
            holder.viewPhotoThumbnail3.setImageBitmap(bitmap2);
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setCornerRadius(holder.viewPhotoThumbnail3.getMeasuredWidth() / 2f);
            holder.viewPhotoThumbnail3.setBackground(shape2);
        }
        if (activity.photo.fileName4 == null) {
            holder.viewPhotoThumbnail4.setBackgroundResource(R.drawable.dashed_stroke);
            holder.viewPhotoThumbnail4.setImageBitmap(null);
            // Same rule one step on: the fourth placeholder appears only once a third photo
            // exists.
            int visibility = activity.photo.fileName3 == null ? View.INVISIBLE : View.VISIBLE;
            holder.viewPhotoThumbnail4.setVisibility(visibility);
        } else {
            holder.viewPhotoThumbnail4.setImageBitmap(bitmap3);
            GradientDrawable shape2 = new GradientDrawable();
            shape2.setCornerRadius(holder.viewPhotoThumbnail4.getMeasuredWidth() / 2f);
            holder.viewPhotoThumbnail4.setBackground(shape2);
        }
    }
}
