/*
 * Opens CustomSizeActivity from the adapter's outer activity on click, passing customSizeType 0
 * and request code 1, so the activity's result handler must recognize code 1 to receive its
 * result.
 */
package com.quatetor.fotos3x4;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

public class CustomSizeClickListener implements View.OnClickListener {
    public final NewPhotoActivity.PhotoSizeAdapter host;

    @Override//View.OnClickListener
    public void onClick(View v)
    {
        ComponentActivity activity = host.outer;

        final Intent cSizeIntent = new Intent(activity, CustomSizeActivity.class);
        cSizeIntent.putExtra("customSizeType", 0);
        activity.startActivityForResult(cSizeIntent, 1);
    }

    public CustomSizeClickListener(NewPhotoActivity.PhotoSizeAdapter host) {
        this.host = host;
    }
}
