/*
 * Looks up one paper row by id on the calling thread and appends it to the caller's shared result
 * list, adding nothing when the query gives none or several rows.
 */
package com.quatetor.fotos3x4;

import java.util.List;

public class PaperSizeQueryTask implements Runnable {
    public final PhotoManager photoManager;
    public final int paperId;
    public final List result;

    public PaperSizeQueryTask(PhotoManager photoManager, int paperId, List result) {
        this.photoManager = photoManager;
        this.paperId = paperId;
        this.result = result;
    }

    @Override
    public void run() {
        List<Callback> paperSizes = photoManager.database.getPaperDao().getByUids(new int[] {paperId});
        if(paperSizes != null && paperSizes.size() == 1) {
            result.add(paperSizes.get(0));
        }
    }
}
