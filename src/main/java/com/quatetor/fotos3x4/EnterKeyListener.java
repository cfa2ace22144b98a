/*
 * Closes the on-screen keyboard for a size row's text field when Enter is released, reaching the
 * input method service through the adapter's activity.
 */
package com.quatetor.fotos3x4;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * When user taps enter on dimension edittext, hide the keyboard and clear the focus
 */
public class EnterKeyListener implements View.OnKeyListener {
    public final NewPhotoActivity.PhotoSizeAdapter parent;
    public final NewPhotoActivity.PhotoSizeAdapter.ViewHolder holder;

    public EnterKeyListener(NewPhotoActivity.PhotoSizeAdapter parent, NewPhotoActivity.PhotoSizeAdapter.ViewHolder holder) {
        this.parent = parent;
        this.holder = holder;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-up of Enter is consumed; its key-down and every other key return false, so
        // the field handles them as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            InputMethodManager imm = (InputMethodManager) parent.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Without the input method service the event is left unhandled and the field keeps its
            // focus.
            if (imm == null)
                return false;

            imm.hideSoftInputFromWindow(holder.editText.getWindowToken(), 0);
            holder.editText.clearFocus();
            return true;
        }

        return false;
    }
}
