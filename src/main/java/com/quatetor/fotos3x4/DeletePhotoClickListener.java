/*
 * Asks the user to confirm deleting one photo from the main list. Yes hands the adapter, photo and
 * view holder to ConfirmClickListener, and No hands the adapter to EditCancelClickListener.
 */
package com.quatetor.fotos3x4;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

public final class DeletePhotoClickListener implements View.OnClickListener {
    public final MainActivity.PhotoAdapter adapter;
    public final Photo photo;
    public final MainActivity.PhotoAdapter.PhotoViewHolder item;

    // Called when the delete button of the photo is clicked
    @Override
    public final void onClick(View view) {
        AlertDialog.Builder alerta = new AlertDialog.Builder(adapter.activity);
        alerta.setTitle(R.string.main_delete_photo_title);
        alerta.setMessage(R.string.main_delete_photo_message);
        // The adapter's activity is the dialog context, and the holder passed along identifies the
        // row being deleted.
        alerta.setPositiveButton(R.string.generic_yes, new ConfirmClickListener(adapter, photo, item));
        alerta.setNegativeButton(R.string.generic_no, new EditCancelClickListener(adapter));
        alerta.create().show();
    }

    public DeletePhotoClickListener(MainActivity.PhotoAdapter adapter, Photo photo, MainActivity.PhotoAdapter.PhotoViewHolder item) {
        this.adapter = adapter;
        this.photo = photo;
        this.item = item;
    }
}
