package com.quatetor.fotos3x4;

import android.view.View;

public final class PhotoActionClickListener implements View.OnClickListener {
    public final int slotIndex;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder;
    public final PhotoActivity.PhotoOptionsAdapter owner;

    public PhotoActionClickListener(PhotoActivity.PhotoOptionsAdapter photoOptionsAdapter,
            PhotoActivity.PhotoOptionsAdapter.OptionViewHolder optionViewHolder, int i) {
        owner = photoOptionsAdapter;
        holder = optionViewHolder;
        slotIndex = i;
    }

    @Override
    public final void onClick(View view) {
        // Runs the menu action directly on the click thread, using the slotIndex captured when this
        // listener was built.
        new PhotoMenuRunnable(owner, slotIndex, holder).run();
    }
}
