package com.quatetor.fotos3x4;

import android.view.View;

/**
 * Close button that finishes the activity owning the store adapter.
 */
public class StoreCloseClickListener implements View.OnClickListener {
    public final StoreActivity.StoreAdapter storeActivityRef;
    public StoreCloseClickListener(StoreActivity.StoreAdapter storeActivity) {
        this.storeActivityRef = storeActivity;
    }
    @Override
    public void onClick(View v) {
        storeActivityRef.activity.finish();
    }
}
