package com.quatetor.fotos3x4;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

public class StoragePermissionClickListener implements DialogInterface.OnClickListener {

    public final Context context;

    public StoragePermissionClickListener(PhotoActivity photoActivity, Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        c0.a_2.c((Activity) this.context, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}
