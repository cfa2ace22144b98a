package com.quatetor.fotos3x4;

import android.view.View;
import android.widget.CompoundButton;

public class PhotoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotoActivity.PhotoOptionsAdapter photoListener;

    public PhotoCheckedChangeListener(PhotoActivity.PhotoOptionsAdapter photoOptionsAdapter) {
        this.photoListener = photoOptionsAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        PhotoActivity parent = photoListener.activity;
        // The new value is saved before the counts and the preview layout are refreshed.
        parent.photo.singlePhoto = checked;
        parent.persistPhoto();
        parent.syncPhotoCounts();
        // The header is hidden while rows change and shown again 250 ms later.
        if (parent.headerViewContainer != null) {
            parent.headerViewContainer.setVisibility(View.INVISIBLE);
        }
        parent.layoutPreviewSheet();
        PhotoActivity.PhotoOptionsAdapter a = (PhotoActivity.PhotoOptionsAdapter) parent.recyclerView.getAdapter();
        if (a != null) {
            // Counts one row per present result (fileName2, fileName3, fileName4), giving 0 to 3.
            int photoCount = 0;
            if (parent.photo.fileName2 != null)
                photoCount++;
            if (parent.photo.fileName3 != null)
                photoCount++;
            if (parent.photo.fileName4 != null)
                photoCount++;
            final int total = photoCount;
            new Runnable() {
                @Override
                public void run() {
                    // The range starts at 8 when the remove-background option is shown and at 6
                    // otherwise, and spans total + 11 rows, e.g. two results give 13. It runs now:
                    // the adapter's count has already changed, and a layout before a posted notice
                    // would find the list out of step with it.
                    if (checked)
                        a.notifyItemRangeRemoved((photoListener.showRemoveBackground ? 8 : 6), total + 11);
                    else
                        a.notifyItemRangeInserted((photoListener.showRemoveBackground ? 8 : 6), total + 11);
                    a.notifyItemChanged(photoListener.showRemoveBackground ? 6 : 4);
                }
            }.run();
        }
        if (parent.headerViewContainer != null) {
            parent.headerViewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    photoListener.activity.headerViewContainer.setVisibility(View.VISIBLE);
                }
            }, 250);
        }
    }
}
