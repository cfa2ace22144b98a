/*
 * When the dialog button is pressed, requests permission to write external storage with request
 * code 124. The stored context must be an Activity or the cast throws, and the PhotoActivity
 * argument is not kept.
 */
package com.quatetor.fotos3x4;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public StoragePermissionClickListener(PhotoActivity photoActivity, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActivityCompat.requestPermissions((Activity) this.context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 124);
    }
}
