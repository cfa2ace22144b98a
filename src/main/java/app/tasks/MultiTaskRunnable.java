package app.tasks;

import com.quatetor.fotos3x4.Callback;
import com.quatetor.fotos3x4.Dimension;
import com.quatetor.fotos3x4.PhotoManager;

import java.util.ArrayList;
import java.util.Set;

/**
 * Runs one of several actions chosen by kind. Each constructor must set the kind whose casts in
 * run() match the types it stores. No constructor here sets kind 0.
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
        case 0:
            ((QueryHolder)this.target).delegate.a((String)this.arg, new ArrayList<>(0));
            break;
        case 1:
            PhotoManager.deletePaperSize((PhotoManager)this.target, (Callback)this.arg);
            break;
        case 2:
            PhotoManager.deletePhotoSize((PhotoManager)this.target, (Dimension)this.arg);
            break;
        default:
            g7.q_2 holder = (g7.q_2)this.target;
            f8.b_2 valueSupplier = (f8.b_2)this.arg;
            Object singleton = valueSupplier;
            // The null check on holder.b and the add happen under the holder's lock, so both see
            // the same state.
            synchronized (holder) {
                Set set;
                // Before the real set exists, the supplier itself is queued
                if (holder.b == null) {
                    set = holder.a;
                } else {
                    set = holder.b;
                    // Once holder.b exists, the supplied value is added instead of the supplier.
                    singleton = valueSupplier.get();
                }
                set.add(singleton);
            }
            break;
        } // switch
    }

    public MultiTaskRunnable(PhotoManager active, Callback cb) {
        this.kind = 1;
        this.target = active;
        this.arg = cb;
    }

    public MultiTaskRunnable(g7.q_2 holder, f8.b_2 valueSupplier) {
        this.kind = 3;
        this.target = holder;
        this.arg = valueSupplier;
    }
}
