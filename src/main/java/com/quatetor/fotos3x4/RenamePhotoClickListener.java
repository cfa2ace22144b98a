/*
 * Rename action for a photo cell in the main list. It acts only on a cell whose adapter position
 * is currently selected, and shows a dialog pre-filled with the cell's current title. OK writes
 * the new name to the photo and to the cell title, then either leaves edit mode or deselects and
 * flips the cell, and finally saves through PhotoManager. Cancel resets edit mode and clears the
 * whole selection.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

public class RenamePhotoClickListener implements View.OnClickListener {

    public final MainActivity.PhotoAdapter owner;
    public final MainActivity.PhotoAdapter.PhotoViewHolder item;

    public RenamePhotoClickListener(MainActivity.PhotoAdapter owner, MainActivity.PhotoAdapter.PhotoViewHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // The position is read once, when the dialog opens. Both button handlers use this captured
        // value rather than looking it up again.
        final int position = owner.activity.recyclerView.getChildAdapterPosition(item.itemView);
        if (!owner.activity.selectedPositions.contains(position)) return;

        final EditText editText = new EditText(owner.activity);
        editText.setSingleLine();
        editText.setText(item.titleView.getText());
        FrameLayout container = new FrameLayout(owner.activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        params.leftMargin = owner.activity.getResources().getDimensionPixelSize(R.dimen.alert_edit_text_margin);
        params.rightMargin = owner.activity.getResources().getDimensionPixelSize(R.dimen.alert_edit_text_margin);
        editText.setLayoutParams(params);
        container.addView(editText);

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(owner.activity);
        builder.setTitle(R.string.main_change_photo_name_title);
        builder.setMessage(R.string.main_change_photo_name_message);
        builder.setCancelable(true);
        builder.setPositiveButton(R.string.generic_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String newName = editText.getText().toString();
                // An empty entry closes the dialog and leaves the name and the selection
                // unchanged.
                if (newName.length() == 0) return;

                Photo photo = owner.items.get(position);
                photo.name = newName;

                item.titleView.setText(newName);
                // In edit mode, toggleEditMode handles leaving the mode. Otherwise only this cell
                // is removed from the selection and flipped back.
                if (owner.activity.editMode) {
                    owner.activity.toggleEditMode();
                } else  {
                    if (owner.activity.selectedPositions.contains(position)) {
                        owner.activity.selectedPositions.remove(owner.activity.selectedPositions.indexOf(position));
                    }
                    item.playFlipAnimation();
                }
                PhotoManager.instance.savePhoto(photo, null);
            }
        });
        builder.setNegativeButton(R.string.generic_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel ends edit mode directly, setting the menu title and the flag instead of
                // calling toggleEditMode, and then drops every selection.
                owner.activity.editMenuItem.setTitle(R.string.action_edit);
                owner.activity.editMode = false;
                owner.activity.clearSelection();
            }
        });

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setView(container);

        dialog.show();
    }
}
