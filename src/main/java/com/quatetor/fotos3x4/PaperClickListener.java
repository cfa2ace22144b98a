/*
 * Click listener bound to one Dimension; each click passes that item and its adapter, both fixed
 * at construction, to PhotoSizeAdapter.selectDimension.
 */
package com.quatetor.fotos3x4;

import android.view.View;

public class PaperClickListener implements View.OnClickListener
{
    final public NewPhotoActivity.PhotoSizeAdapter adapter;
    final public Dimension item;

    public PaperClickListener(NewPhotoActivity.PhotoSizeAdapter adapter, Dimension item)
    {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        NewPhotoActivity.PhotoSizeAdapter.selectDimension(adapter, item);
    }
}
