/*
 * Opens PaperSizeActivity from the owning adapter's activity and passes the current photo as the
 * "photo" extra. The result returns to that activity under request code 1.
 */
package com.quatetor.fotos3x4;

import android.content.Intent;
import android.view.View;

public class OpenPaperSizeClickListener implements View.OnClickListener {

    public final PhotoActivity.PhotoOptionsAdapter owner;

    public OpenPaperSizeClickListener(PhotoActivity.PhotoOptionsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        PhotoActivity activity = owner.activity;
        Intent intent = new Intent(activity, PaperSizeActivity.class);
        intent.putExtra("photo", activity.photo);
        activity.startActivityForResult(intent, 1);
    }
}
