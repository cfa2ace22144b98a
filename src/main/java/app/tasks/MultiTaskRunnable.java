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

    public MultiTaskRunnable(PhotoManager active, Dimension dim) {
        this.kind = 2;
        this.target = active;
        this.arg = dim;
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

    public MultiTaskRunnable(PhotoManager active, Callback cb) {
        this.kind = 1;
        this.target = active;
        this.arg = cb;
    }
}
