/*
 * Handles a long press on a photo cell. If edit mode is on, the press only leaves edit mode.
 * Otherwise it toggles this cell's position in the activity's selection and flips the cell.
 */
package com.quatetor.fotos3x4;

import android.view.View;

public class PhotoLongClickListener implements View.OnLongClickListener {

    public final MainActivity.PhotoAdapter owner;
    public final MainActivity.PhotoAdapter.PhotoViewHolder item;

    public PhotoLongClickListener(MainActivity.PhotoAdapter owner, MainActivity.PhotoAdapter.PhotoViewHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public boolean onLongClick(View v) {

        if (owner.activity.editMode) {
            owner.activity.toggleEditMode();
            return true;
        }

        int position = owner.activity.recyclerView.getChildAdapterPosition(item.itemView);

        // A position that is not yet selected replaces the whole selection, so a long press leaves
        // at most this one cell selected. Pressing an already selected cell deselects it.
        if (!owner.activity.selectedPositions.contains(position)) {
            owner.activity.clearSelection();
            owner.activity.selectedPositions.add(position);
        } else {
            // indexOf is used because remove with a bare int removes by index, not by value.
            owner.activity.selectedPositions.remove(owner.activity.selectedPositions.indexOf(position));
        }

        // Only when the adapter holds exactly one photo does a long press also enter edit mode and
        // set the menu title to done.
        if (owner.items.size() == 1) {
            owner.activity.editMenuItem.setTitle(R.string.action_done);
            owner.activity.editMode = true;
        }

        item.playFlipAnimation();

        return true;
    }
}
