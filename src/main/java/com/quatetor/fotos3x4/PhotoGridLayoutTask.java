package com.quatetor.fotos3x4;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

/**
 * Layout task that distributes the photo copies on the preview container
 */
public class PhotoGridLayoutTask implements Runnable {

    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder;

    public PhotoGridLayoutTask(PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder) {
        this.holder = holder;
    }

    /**
     * Must run after the container has been measured, because every size below is scaled from its
     * measured pixels.
     */
    @Override
    public void run() {
        int w = holder.imageContainer.getMeasuredWidth();
        int h = holder.imageContainer.getMeasuredHeight();

        // An unmeasured container gives width 0. The task then returns early, leaving the old
        // copies in place.
        if (w == 0) return;

        //Remove every child except the custom size image
        int countChild = holder.imageContainer.getChildCount();
        if (countChild > 0) {
            // Walks backwards so that removing a child does not shift the indices still to be
            // visited.
            for (int i = countChild - 1; i >= 0; i--) {
                View view = holder.imageContainer.getChildAt(i);

                //Remove view if is not the image
                if (!view.equals(holder.customSizeImage)) {
                    holder.imageContainer.removeView(view);
                }
            }
        }

        // Border fractions of the short and long paper sides. The border in pixels is the fraction
        // times the matching container side. Every stored paper has four equal margins, so both
        // sides are bordered by the same margin.
        float shortSideMarginRatio = holder.adapter.activity.paperSize.marginLeft /
                Math.min(holder.adapter.activity.paperSize.width, holder.adapter.activity.paperSize.height);

        float longSideMarginRatio = holder.adapter.activity.paperSize.marginLeft /
                Math.max(holder.adapter.activity.paperSize.width, holder.adapter.activity.paperSize.height);

        //Spacing between images relative to each paper side, considering the photo and paper units
        float shortSideSpacingRatio = (holder.adapter.activity.photo.spacing /
                holder.adapter.activity.photoUnit.ratio)
                /
                ((Math.min(holder.adapter.activity.paperSize.width, holder.adapter.activity.paperSize.height)) /
                        holder.adapter.activity.paperUnit.ratio);

        float longSideSpacingRatio = (holder.adapter.activity.photo.spacing /
                holder.adapter.activity.photoUnit.ratio)
                /
                ((Math.max(holder.adapter.activity.paperSize.width, holder.adapter.activity.paperSize.height)) /
                        holder.adapter.activity.paperUnit.ratio);

        // In landscape the spacing is measured against the short side, in portrait against the
        // long side.
        float spacingRatio = holder.adapter.activity.landscape ? shortSideSpacingRatio : longSideSpacingRatio;

        float spacingPx = spacingRatio * (holder.adapter.activity.landscape ?
                Math.min(w, h) : Math.max(w, h));

        int copyWidth;
        // A single photo is one copy that fills the whole container, with no border or
        // spacing.
        if (holder.adapter.activity.photo.singlePhoto) {
            copyWidth = w;
        } else {
            float imageRatio = holder.adapter.activity.imageSize.width / holder.adapter.activity.photoUnit.ratio;

            float paperRatio;
            if (holder.adapter.activity.landscape) {
                paperRatio = Math.min(holder.adapter.activity.paperSize.width,
                        holder.adapter.activity.paperSize.height);
            } else {
                paperRatio = Math.max(holder.adapter.activity.paperSize.width,
                        holder.adapter.activity.paperSize.height);
            }

            // Copy width is the image's share of the paper side, scaled to the container side in
            // pixels.
            copyWidth = Math.round((imageRatio) /
                    (paperRatio / holder.adapter.activity.paperUnit.ratio) * (holder.adapter.activity.landscape ?
                    Math.min(w, h) : Math.max(w, h)));
        }

        int copyHeight;
        if (holder.adapter.activity.photo.singlePhoto) {
            copyHeight = h;
        } else {
            float imageRatio = holder.adapter.activity.imageSize.height / holder.adapter.activity.photoUnit.ratio;

            float paperRatio;
            if (holder.adapter.activity.landscape) {
                paperRatio = Math.max(holder.adapter.activity.paperSize.height,
                        holder.adapter.activity.paperSize.width);
            } else {
                paperRatio = Math.min(holder.adapter.activity.paperSize.width,
                        holder.adapter.activity.paperSize.height);
            }

            copyHeight = Math.round((imageRatio) /
                    (paperRatio / holder.adapter.activity.paperUnit.ratio) * (holder.adapter.activity.landscape ?
                    Math.max(h, w) : Math.min(w, h)));
        }

        int borderX = 0;

        //Compute border on X axis
        if (holder.adapter.activity.photo.useMargins &&
                !holder.adapter.activity.photo.singlePhoto) {
            borderX = Math.round((holder.adapter.activity.landscape ? Math.min(w, h) * shortSideMarginRatio
                    : Math.max(w, h) * longSideMarginRatio));
        }

        int borderY = 0;

        //Compute border on Y axis
        if (holder.adapter.activity.photo.useMargins &&
                !holder.adapter.activity.photo.singlePhoto) {
            borderY = Math.round((holder.adapter.activity.landscape ? Math.max(w, h) * longSideMarginRatio
                    : Math.min(w, h) * shortSideMarginRatio));
        }

        //Compute number of images in Y axis
        int imagesY;
        if (holder.adapter.activity.photo.singlePhoto) {
            imagesY = 1;
        } else {
            // Rows needed for the first slot's count copies. For example, 5 copies over 2 columns gives
            // ceil(2.5) = 3 rows and 2 columns.
            imagesY = (int) Math.ceil(
                    ((double) holder.adapter.activity.photo.count / holder.adapter.activity.columns)
            );
        }

        //Compute number of images in X axis
        int imagesX = holder.adapter.activity.photo.singlePhoto ? 1 :
                (holder.adapter.activity.photo.count >= holder.adapter.activity.columns ?
                        holder.adapter.activity.columns : holder.adapter.activity.photo.count);

        //Compute spacing on X axis
        int remainX = holder.adapter.activity.photo.singlePhoto ? 0 : (int) Math.round((
                (holder.customSizeImage.getMeasuredWidth()) -
                        ((copyWidth * imagesX) + (imagesX - 1) * spacingPx)
        ) / 2.0);

        //Compute spacing on Y axis
        int remainY = holder.adapter.activity.photo.singlePhoto ? 0 : (int) Math.round((
                (holder.customSizeImage.getMeasuredHeight()) -
                        ((copyHeight * imagesY) + (imagesY - 1) * spacingPx)
        ) / 2.0);

        //Swap the container sides when the image is wider than tall but the container is not
        w = holder.imageContainer.getMeasuredWidth();
        // After this swap, w and h only size the decoded bitmaps. The layout values above are
        // already fixed.
        h = holder.imageContainer.getMeasuredHeight();
        if (holder.adapter.activity.imageSize.width > holder.adapter.activity.imageSize.height &&
                w < h) {
            int tmp = w;
            w = h;
            h = tmp;
        }

        //Constraint set used to position each copy
        ConstraintSet set = new ConstraintSet();
        int frameInset;
        // Adds a one-pixel frame: each frame is 2 px larger than its image, and the image is
        // offset by 1 px, so the border colour shows around it.
        if (!holder.adapter.activity.photo.singlePhoto) {
            frameInset = 1;
        } else {
            frameInset = 0;
        }

        int curImage = 0;
        Context context = holder.imageContainer.getContext();

        Bitmap bitmap1 = PhotoManager.loadPhotoBitmap(context, holder.adapter.activity.photo,
                0, w, h);
        Bitmap bitmap2 = holder.adapter.activity.photo.fileName2 == null ? null :
                PhotoManager.loadPhotoBitmap(context, holder.adapter.activity.photo,
                        1, w, h);
        Bitmap bitmap3 = holder.adapter.activity.photo.fileName2 == null ? null : PhotoManager.loadPhotoBitmap(context, holder.adapter.activity.photo, 2, w, h);
        Bitmap bitmap4 = holder.adapter.activity.photo.fileName2 == null ? null : PhotoManager.loadPhotoBitmap(context, holder.adapter.activity.photo, 3, w, h);
        for (int i = 0; i < holder.adapter.activity.rows; i++) {
            for (int j = 0; j < holder.adapter.activity.columns; j++) {
                //Pick the bitmap of the current copy
                Bitmap bitmapActual;
                // Copies are assigned in order. The first count copies use bitmap1, the next
                // count2 use bitmap2, the next count3 use bitmap3, and the rest use bitmap4.
                if (curImage < holder.adapter.activity.photo.count) {
                    bitmapActual = bitmap1;
                } else if (curImage < holder.adapter.activity.photo.count + holder.adapter.activity.photo.count2) {
                    bitmapActual = bitmap2;
                } else if (curImage < holder.adapter.activity.photo.count + holder.adapter.activity.photo.count2 + holder.adapter.activity.photo.count3) {
                    bitmapActual = bitmap3;
                } else {
                    bitmapActual = bitmap4;
                }

                //Create a frame layout to contain the image
                FrameLayout frameLayout = new FrameLayout(holder.itemView.getContext());
                FrameLayout.LayoutParams frameParams = new FrameLayout.LayoutParams(copyWidth + frameInset * 2,
                        copyHeight + frameInset * 2);
                frameLayout.setLayoutParams(frameParams);
                frameLayout.setBackgroundColor(ContextCompat.getColor(holder.adapter.activity, R.color.borderColor));
                frameLayout.setId(View.generateViewId());

                ImageView image = new ImageView(holder.itemView.getContext());

                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(copyWidth, copyHeight);
                imageParams.leftMargin = frameInset;
                imageParams.topMargin = frameInset;
                image.setLayoutParams(imageParams);
                image.setImageBitmap(bitmapActual);

                image.setBackground(holder.adapter.activity.getDrawable(R.drawable.imageview_border_line));

                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setId(View.generateViewId());

                // Calibration scales the whole frame, border included, about its pivot. The constraint
                // offsets are not scaled.
                frameLayout.setScaleX(holder.adapter.activity.photo.calibration);
                frameLayout.setScaleY(holder.adapter.activity.photo.calibration);

                frameLayout.addView(image);

                //Add it to the image container
                holder.imageContainer.addView(frameLayout);

                //Add constraint
                set.clone((ConstraintLayout) holder.imageContainer);

                //Set top constraint
                set.connect(
                        frameLayout.getId(),
                        ConstraintSet.TOP,
                        holder.imageContainer.getId(),
                        ConstraintSet.TOP,
                        (copyHeight - 1 + (int) Math.ceil(spacingPx)) * i + //Rows above, overlapping one pixel each
                                (borderY + remainY) //Border and initial spacing
                );

                //Set start constraint
                set.connect(
                        frameLayout.getId(),
                        ConstraintSet.START,
                        holder.imageContainer.getId(),
                        ConstraintSet.START,
                        (copyWidth - 1 + (int) Math.ceil(spacingPx)) * j + //Columns before, overlapping one pixel each
                                (borderX + remainX) //Border and initial spacing
                );
                set.applyTo((ConstraintLayout) holder.imageContainer);

                curImage++;

                // Stops after count copies (one in single-photo mode), even when rows*columns is
                // larger.
                // Because the check comes after placing, at least one copy is always added.
                if (curImage >= (holder.adapter.activity.photo.singlePhoto ? 1 : holder.adapter.activity.photo.count))
                    break;
            }

            if (curImage >= (holder.adapter.activity.photo.singlePhoto ? 1 : holder.adapter.activity.photo.count))
                break;
        }
    }
}
