package com.quatetor.fotos3x4;

/**
 * Steps one slot's copy count of the photo by one. decrement true lowers the stored value and
 * false raises it, then the photo is saved and the preview redrawn.
 */
public class MarginStepRunnable implements Runnable {
    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final boolean decrement;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder;
    public final int offset;

    public MarginStepRunnable(PhotoActivity.PhotoOptionsAdapter owner, boolean decrement, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder, int offset) {
        this.owner = owner;
        this.holder = holder;
        this.offset = offset;
        this.decrement = decrement;
    }

    @Override
    public void run() {
        // The slot is getAdapterPosition() minus (offset + 9), 0 to 3.
        // Any other value changes no count.
        int slot = holder.getAdapterPosition() - (offset + 9);
        PhotoActivity activity = owner.activity;
        int maxPhotos = activity.maxPhotos;
        Photo photo = activity.photo;
        int count2 = photo.count2;
        int count3 = photo.count3;
        int count4 = photo.count4;
        int count = photo.count;
        // Raising stops once a count reaches maxPhotos minus the other three, so this step keeps
        // the sum at most maxPhotos. For example, maxPhotos 8 with 2, 1, 1 in the other slots caps
        // it at 4.
        if (
                !decrement && (
                        slot == 0 && count >= maxPhotos - count2 - count3 - count4 ||
                                slot == 1 && count2 >= maxPhotos - count - count3 - count4 ||
                                slot == 2 && count3 >= maxPhotos - count2 - count - count4 ||
                                slot == 3 && count4 >= maxPhotos - count2 - count3 - count)
        ) return;
        else if (decrement && (
                slot == 0 && count <= 1 ||
                        slot == 1 && count2 <= 0 ||
                        slot == 2 && count3 <= 0 ||
                        slot == 3 && count4 <= 0
        )) return;
        int val = 0;
        if (slot == 0) {
            val = decrement ? count - 1 : count + 1;
            photo.count = val;
        } else if (slot == 1) {
            val = decrement ? count2 - 1 : count2 + 1;
            photo.count2 = val;
        } else if (slot == 2) {
            val = decrement ? count3 - 1 : count3 + 1;
            photo.count3 = val;
        } else if (slot == 3) {
            val = decrement ? count4 - 1 : count4 + 1;
            photo.count4 = val;
        }
        holder.viewSectionTitleTextView.setText(String.valueOf(val));
        // Saved before syncPhotoCounts and layoutPreviewSheet, which run on the updated counts.
        owner.activity.persistPhoto();
        owner.activity.syncPhotoCounts();
        owner.activity.layoutPreviewSheet();
    }
}
