package com.quatetor.fotos3x4;

import app.tasks.DbOpenWorkerTask;

public class PaperSizeExportTask implements Runnable {
    public final Callback paperSize;
    public PaperSizeExportTask(PaperSizeActivity.PaperSizeAdapter adapterHolder, Callback paper) {
        paperSize = paper;
    }

    @Override
    public void run() {
        DatabaseHolder holder = DatabaseHolder.instance;
        Callback p = paperSize;
        // The database work runs on a new thread, so run() returns before it finishes.
        DbOpenWorkerTask dbWorker = new DbOpenWorkerTask(holder, p);
        new Thread(dbWorker).start();
    }
}
