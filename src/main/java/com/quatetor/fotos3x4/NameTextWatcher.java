/*
 * Only afterTextChanged acts: it copies the whole text on every edit, so photoName always holds
 * the field's current contents, and the other two callbacks stay empty. It reaches the activity
 * through the adapter's activity field.
 */
package com.quatetor.fotos3x4;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Keeps the activity's photoName in step with the name field.
 */
public class NameTextWatcher implements TextWatcher {
    public final NewPhotoActivity.PhotoSizeAdapter adapter;

    public NameTextWatcher(NewPhotoActivity.PhotoSizeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        adapter.activity.photoName = s.toString();
    }
}
