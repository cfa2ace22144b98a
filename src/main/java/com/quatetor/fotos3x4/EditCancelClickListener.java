package com.quatetor.fotos3x4;

import android.content.DialogInterface;

/**
 * No button of the delete dialog: restores the Edit title, leaves edit mode and clears the
 * selection.
 */
public class EditCancelClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.PhotoAdapter holder;

    public EditCancelClickListener(MainActivity.PhotoAdapter c_) {
        holder = c_;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        holder.activity.editMenuItem.setTitle(R.string.action_edit);
        holder.activity.editMode = false;
        holder.activity.clearSelection();
    }
}
