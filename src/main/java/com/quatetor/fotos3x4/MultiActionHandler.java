package com.quatetor.fotos3x4;

import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * One class serves many callback interfaces. The constructor fixes `kind`, and each callback casts
 * `payload` to the type that kind implies. Calling a callback on an instance built for another
 * kind fails with ClassCastException.
 */
public final class MultiActionHandler implements PhotoActivity.OnLoadFinishedListener, DismissListener, OnCompleteListener {

    /**
     * Set once per constructor: 0, 1 or 2, each tied to one payload type.
     */
    public final int kind;
    public final Object payload;

    public MultiActionHandler(RateManager rateManager) {
        this.kind = 2;
        this.payload = rateManager;
    }

    public MultiActionHandler(PhotoPicker photoPicker) {
        this.kind = 1;
        this.payload = photoPicker;
    }

    public MultiActionHandler(PhotoActivity.PhotoLoadRunnable runnable) {
        this.kind = 0;
        this.payload = runnable;
    }

    /**
     * Valid only for kind 2. It re-enables the rate manager whenever this callback fires.
     */
    @Override
    public void onComplete(Task task) {
        ((RateManager) this.payload).disabled = false;
    }

    @Override
    public void onLoaded() {
        // Counts and the preview sheet are refreshed first. The header is then shown 250 ms later
        // on the header view's queue.
        final PhotoActivity.PhotoLoadRunnable runnable = (PhotoActivity.PhotoLoadRunnable) this.payload;
        runnable.activity.syncPhotoCounts();
        runnable.activity.layoutPreviewSheet();
        runnable.activity.headerViewContainer.postDelayed(new Runnable() {
            @Override
            public void run() {
                runnable.activity.headerViewContainer.setVisibility(View.VISIBLE);
            }
        }, 250L);
    }

    @Override
    public void onDismissed() {
        ((PhotoPicker) this.payload).addPhotoDialog = null;
    }
}
