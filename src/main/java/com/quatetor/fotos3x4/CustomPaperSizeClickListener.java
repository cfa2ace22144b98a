/*
 * Starts the activity from the adapter's activity, so the result is delivered to that activity and
 * not to the adapter.
 */
package com.quatetor.fotos3x4;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

/**
 * Opens CustomSizeActivity from the paper size list.
 */
public class CustomPaperSizeClickListener implements View.OnClickListener {
    public final PaperSizeActivity.PaperSizeAdapter owner;

    public CustomPaperSizeClickListener(PaperSizeActivity.PaperSizeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ComponentActivity activity = owner.activity;
        Intent intent = new Intent(activity, CustomSizeActivity.class);
        // CustomSizeActivity reads this extra, and this listener always sends 1.
        intent.putExtra("customSizeType", 1);
        // The result comes back with request code 1. customSizeType 1 travels as an extra.
        activity.startActivityForResult(intent, 1);
    }
}
