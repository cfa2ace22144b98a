package com.quatetor.fotos3x4;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

public final class MainGridLayoutTask implements Runnable {
    public final MainActivity activity;
    public final float targetWidth;

    public MainGridLayoutTask(MainActivity mainActivity, float f) {
        activity = mainActivity;
        targetWidth = f;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = activity;
        float width = targetWidth;

        int usableWidth = mainActivity.recyclerView.getMeasuredWidth();
        // Picks the fewest columns whose width does not exceed the target, e.g. 1080 px and target
        // 300 give 4 columns of 270. The target must be positive or the loop never ends.
        int i = 1;
        while (((float) usableWidth) / i > width) {
            i++;
        }
        mainActivity.thumbnailWidth = usableWidth / i;

        GridLayoutManager mLayoutManager = (GridLayoutManager) mainActivity.recyclerView.getLayoutManager();

        if (mLayoutManager == null) {
            mLayoutManager = new GridLayoutManager(mainActivity, i, GridLayoutManager.VERTICAL, false);

            mainActivity.recyclerView.setLayoutManager(mLayoutManager);
        } else {
            mLayoutManager.setSpanCount(i);
        }
        // A new adapter is set on every run, and the photos are reloaded afterwards.
        mainActivity.recyclerView.setAdapter(mainActivity.new PhotoAdapter(new ArrayList<>()));
        mainActivity.loadPhotos();
    }
}
