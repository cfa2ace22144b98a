package com.quatetor.fotos3x4;

import android.view.View;
import android.widget.CompoundButton;

public class PhotoCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final PhotoActivity.PhotoOptionsAdapter owner;

    public PhotoCheckedChangeListener(PhotoActivity.PhotoOptionsAdapter photoOptionsAdapter) {
        this.owner = photoOptionsAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        PhotoActivity activity = owner.activity;
        // The new value is saved before the counts and the preview layout are refreshed.
        activity.photo.singlePhoto = checked;
        activity.persistPhoto();
        activity.syncPhotoCounts();
        // The header is hidden while rows change and shown again 250 ms later.
        if (activity.headerViewContainer != null) {
            activity.headerViewContainer.setVisibility(View.INVISIBLE);
        }
        activity.layoutPreviewSheet();
        PhotoActivity.PhotoOptionsAdapter adapter = (PhotoActivity.PhotoOptionsAdapter) activity.recyclerView.getAdapter();
        if (adapter != null) {
            // Counts one row per present result (fileName2, fileName3, fileName4), giving 0 to 3.
            int photoCount = 0;
            if (activity.photo.fileName2 != null)
                photoCount++;
            if (activity.photo.fileName3 != null)
                photoCount++;
            if (activity.photo.fileName4 != null)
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
                        adapter.notifyItemRangeRemoved((owner.showRemoveBackground ? 8 : 6), total + 11);
                    else
                        adapter.notifyItemRangeInserted((owner.showRemoveBackground ? 8 : 6), total + 11);
                    adapter.notifyItemChanged(owner.showRemoveBackground ? 6 : 4);
                }
            }.run();
        }
        if (activity.headerViewContainer != null) {
            activity.headerViewContainer.postDelayed(new Runnable() {
                @Override
                public void run() {
                    owner.activity.headerViewContainer.setVisibility(View.VISIBLE);
                }
            }, 250);
        }
    }
}
