package com.quatetor.fotos3x4;

import android.view.View;

public final class PhotoActionClickListener implements View.OnClickListener {
    public final int position;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder photoItem;
    public final PhotoActivity.PhotoOptionsAdapter photoListener;

    public PhotoActionClickListener(PhotoActivity.PhotoOptionsAdapter photoOptionsAdapter,
            PhotoActivity.PhotoOptionsAdapter.OptionViewHolder optionViewHolder, int i) {
        photoListener = photoOptionsAdapter;
        photoItem = optionViewHolder;
        position = i;
    }

    @Override
    public final void onClick(View view) {
        // Runs the menu action directly on the click thread, using the position captured when this
        // listener was built.
        PhotoMenuRunnable runnable = new PhotoMenuRunnable(photoListener, position, photoItem);
        runnable.run();
    }
}
