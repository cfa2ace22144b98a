package com.quatetor.fotos3x4;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import java.util.Objects;

public class CustomSizeClickListener implements View.OnClickListener {
    public final NewPhotoActivity.PhotoSizeAdapter host;

    @Override//View.OnClickListener
    public void onClick(View v)
    {
        ComponentActivity outer = host.outer;

        int result = NewPhotoActivity.DEFAULT_INDEX;

        Objects.requireNonNull(outer);

        final Intent cSizeIntent = new Intent(outer, CustomSizeActivity.class);
        cSizeIntent.putExtra("customSizeType", 0);
        outer.startActivityForResult(cSizeIntent, 1);
    }

    public CustomSizeClickListener(NewPhotoActivity.PhotoSizeAdapter host) {
        this.host = host;
    }
}
