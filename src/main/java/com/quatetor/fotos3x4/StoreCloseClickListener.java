/*
 * Close button handler that finishes the store activity owning the adapter, whichever view was
 * clicked.
 */
package com.quatetor.fotos3x4;

import android.view.View;

public class StoreCloseClickListener implements View.OnClickListener {
    public final StoreActivity.StoreAdapter adapter;
    public StoreCloseClickListener(StoreActivity.StoreAdapter adapter) {
        this.adapter = adapter;
    }
    @Override
    public void onClick(View v) {
        adapter.activity.finish();
    }
}
