/*
 * Sizes the photo grid from the list's measured width. It picks the smallest column count whose
 * column width is at most the target, stores the resulting thumbnail width, and sets the span
 * count. It then installs an empty adapter and reloads photos, so it must run after the
 * RecyclerView has been measured.
 */
package com.quatetor.fotos3x4;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

public final class MainGridLayoutTask implements Runnable {
    public final MainActivity activity;
    public final float targetWidth;

    public MainGridLayoutTask(MainActivity mainActivity, float targetWidth) {
        activity = mainActivity;
        this.targetWidth = targetWidth;
    }

    @Override
    public final void run() {
        int usableWidth = activity.recyclerView.getMeasuredWidth();
        int columns = 1;
        // For example, width 1080 and target 400 give 1080, 540, then 360 per column, stopping at
        // 3 columns; a width of 0 stays at 1 column.
        while (((float) usableWidth) / columns > targetWidth) {
            columns++;
        }
        // Integer division, so 1080 / 3 gives 360, and any remainder pixels are dropped.
        activity.thumbnailWidth = usableWidth / columns;

        GridLayoutManager layoutManager = (GridLayoutManager) activity.recyclerView.getLayoutManager();

        if (layoutManager == null) {
            layoutManager = new GridLayoutManager(activity, columns, GridLayoutManager.VERTICAL, false);

            activity.recyclerView.setLayoutManager(layoutManager);
        } else {
            layoutManager.setSpanCount(columns);
        }
        activity.recyclerView.setAdapter(activity.new PhotoAdapter(new ArrayList<>()));
        activity.loadPhotos();
    }
}
