package app.tasks;

import com.quatetor.fotos3x4.Callback;
import com.quatetor.fotos3x4.Dimension;
import com.quatetor.fotos3x4.PhotoManager;


/**
 * Runs one of several actions chosen by kind. Each constructor must set the kind whose casts in
 * run() match the types it stores.
 */
public final class MultiTaskRunnable implements Runnable {
    public final int kind;
    public final Object target, arg;

    public MultiTaskRunnable(PhotoManager photoManager, Dimension photoSize) {
        this.kind = 2;
        this.target = photoManager;
        this.arg = photoSize;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 1:
            PhotoManager.deletePaperSize((PhotoManager)this.target, (Callback)this.arg);
            break;
        case 2:
            PhotoManager.deletePhotoSize((PhotoManager)this.target, (Dimension)this.arg);
            break;
        } // switch
    }

    public MultiTaskRunnable(PhotoManager photoManager, Callback paperSize) {
        this.kind = 1;
        this.target = photoManager;
        this.arg = paperSize;
    }
}
