/*
 * Starts a new background thread running a MultiTaskRunnable over the shared PhotoManager instance
 * and the stored paper size; the adapter argument is not kept.
 */
package com.quatetor.fotos3x4;

import app.tasks.MultiTaskRunnable;


public class PaperSizeExportTask implements Runnable {
    public final Callback paperSize;
    public PaperSizeExportTask(PaperSizeActivity.PaperSizeAdapter adapter, Callback paper) {
        paperSize = paper;
    }

    @Override
    public void run() {
        MultiTaskRunnable dbWorker = new MultiTaskRunnable(PhotoManager.instance, paperSize);
        new Thread(dbWorker).start();
    }
}
