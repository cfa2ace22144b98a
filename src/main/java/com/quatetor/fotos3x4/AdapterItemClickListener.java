/*
 * Refreshes one row of the size list when a dialog button is clicked, asking the activity's
 * RecyclerView adapter to redraw the row at the stored position whichever button was pressed.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

/**
 * Dialog click listener that passes the item position to the size list adapter
 */
public class AdapterItemClickListener implements DialogInterface.OnClickListener {

    public final NewPhotoActivity.PhotoSizeAdapter parent;
    public final int position;

    public AdapterItemClickListener(NewPhotoActivity.PhotoSizeAdapter parent, int position) {
        this.parent = parent;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // With no adapter attached there is nothing to redraw, so the click does nothing.
        if (parent.activity.recyclerView.getAdapter() != null) {
            parent.activity.recyclerView.getAdapter().notifyItemChanged(position);
        }
    }
}
