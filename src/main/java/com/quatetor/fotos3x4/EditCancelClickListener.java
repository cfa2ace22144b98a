/*
 * Dialog button handler that takes the main activity out of edit mode: it restores the menu title
 * to the edit label, clears editMode and empties the selection.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

public class EditCancelClickListener implements DialogInterface.OnClickListener {
    public final MainActivity.PhotoAdapter adapter;

    public EditCancelClickListener(MainActivity.PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        adapter.activity.editMenuItem.setTitle(R.string.action_edit);
        adapter.activity.editMode = false;
        adapter.activity.clearSelection();
    }
}
