/*
 * Runnable that refreshes a PhotoActivity in order: posts a photo-changed event, lays out the
 * preview sheet, refreshes its recycler with -1, and starts saving borderless photos under pro.
 */
package com.quatetor.fotos3x4;

public class PhotoActivityUpdater implements Runnable
{
    public final PhotoActivity activity;

    public PhotoActivityUpdater(PhotoActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public void run()
    {
        PhotoActivity.postPhotoChangedEvent(this.activity);
        this.activity.layoutPreviewSheet();
        PhotoActivity.postRecyclerRefreshFor(activity, -1);
        if (this.activity.photo.borderless && BillingManager.instance.isProVersion())
        {
            PhotoActivity.startSaveFlow(this.activity, null);
        }
    }
}
