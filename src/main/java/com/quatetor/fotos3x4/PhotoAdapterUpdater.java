/*
 * Refreshes PhotoActivity's options list when run: position -1 refreshes every row, and any other
 * value refreshes that single row. If no adapter is attached, it does nothing.
 */
package com.quatetor.fotos3x4;

public class PhotoAdapterUpdater implements Runnable {

    public final int position;
    public final PhotoActivity activity;

    public PhotoAdapterUpdater(PhotoActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        PhotoActivity.PhotoOptionsAdapter adapter = (PhotoActivity.PhotoOptionsAdapter) activity.recyclerView.getAdapter();
        if (adapter == null)
            return;
        if (position == -1) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
    }
}
