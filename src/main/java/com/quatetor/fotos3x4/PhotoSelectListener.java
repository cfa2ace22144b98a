/*
 * Click handler for one size row: a click passes the owning PhotoSizeAdapter and this listener's
 * Dimension to the adapter's static selectDimension.
 */
package com.quatetor.fotos3x4;

import android.view.View;

public class PhotoSelectListener implements View.OnClickListener {
    public final Dimension dimension;
    public final NewPhotoActivity.PhotoSizeAdapter owner;

    public PhotoSelectListener(NewPhotoActivity.PhotoSizeAdapter owner, Dimension dimension) {
        this.owner=owner;
        this.dimension=dimension;
    }

    @Override
    public void onClick(View view) {
        NewPhotoActivity.PhotoSizeAdapter.selectDimension(owner, dimension);
    }
}
