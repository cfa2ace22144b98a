/*
 * Dialog button listener that asks the system for read access to external storage, using the
 * context it was built with as the requesting activity.
 */
package com.quatetor.fotos3x4;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

//Requests the storage permission when the user confirms the permission dialog
public final class ReadStoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public ReadStoragePermissionClickListener(Context context) {
        this.context = context;
    }

    /**
     * The clicked button index i is not read, so any dialog button given this listener triggers
     * the request.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The context must be an Activity or this cast throws. Request code 123 is the same one
        // ImageSourceChooser uses.
        ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
    }
}
