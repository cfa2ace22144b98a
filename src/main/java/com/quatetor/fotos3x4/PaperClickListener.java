package com.quatetor.fotos3x4;

import android.view.View;

/**
 * Each listener is bound to one Dimension, so every click selects that same item through the given
 * adapter.
 */
public class PaperClickListener implements View.OnClickListener
{
    final public NewPhotoActivity.PhotoSizeAdapter handler;
    final public Dimension item;

    public PaperClickListener(NewPhotoActivity.PhotoSizeAdapter handler, Dimension item)
    {
        this.handler = handler;
        this.item = item;
    }

    @Override
    public void onClick(View v)
    {
        NewPhotoActivity.PhotoSizeAdapter.selectDimension(handler, item);
    }
}
