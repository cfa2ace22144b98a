package com.quatetor.fotos3x4;

/**
 * Steps one margin of the photo by one. increment true lowers the stored value and false raises
 * it, then the photo is saved and the preview redrawn.
 */
public class MarginStepRunnable implements Runnable {
    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final boolean increment;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder;
    public final int index;

    public MarginStepRunnable(PhotoActivity.PhotoOptionsAdapter owner, boolean increment, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder, int index) {
        this.owner = owner;
        this.holder = holder;
        this.index = index;
        this.increment = increment;
    }

    @Override
    public void run() {
        // The side is getAdapterPosition() minus (index + 9): 0 top, 1 left, 2 bottom, 3 right.
        // Any other value changes no margin.
        int marginSide = holder.getAdapterPosition() - (index + 9);
        PhotoActivity activity = owner.activity;
        int maxPhotos = activity.maxPhotos;
        Photo photo = activity.photo;
        int left = photo.marginLeft;
        int bottom = photo.marginBottom;
        int right = photo.marginRight;
        int top = photo.marginTop;
        // Raising stops once a margin reaches maxPhotos minus the other three, so this step keeps
        // the sum at most maxPhotos. For example, maxPhotos 8 with 2, 1, 1 on the other sides caps
        // it at 4.
        if (
                increment == false && (
                        marginSide == 0 && top >= maxPhotos - left - bottom - right ||
                                marginSide == 1 && left >= maxPhotos - top - bottom - right ||
                                marginSide == 2 && bottom >= maxPhotos - left - top - right ||
                                marginSide == 3 && right >= maxPhotos - left - bottom - top)
        ) return;
        else if (increment == true && (
                marginSide == 0 && top <= 1 ||
                        marginSide == 1 && left <= 0 ||
                        marginSide == 2 && bottom <= 0 ||
                        marginSide == 3 && right <= 0
        )) return;
        int val = 0;
        if (marginSide == 0) {
            val = increment ? top - 1 : top + 1;
            photo.marginTop = val;
        } else if (marginSide == 1) {
            val = increment ? left - 1 : left + 1;
            photo.marginLeft = val;
        } else if (marginSide == 2) {
            val = increment ? bottom - 1 : bottom + 1;
            photo.marginBottom = val;
        } else if (marginSide == 3) {
            val = increment ? right - 1 : right + 1;
            photo.marginRight = val;
        }
        holder.viewSectionTitleTextView.setText(String.valueOf(val));
        // Saved before syncPhotoCounts and layoutPreviewSheet, which run on the updated margins.
        owner.activity.persistPhoto();
        owner.activity.syncPhotoCounts();
        owner.activity.layoutPreviewSheet();
    }
}
