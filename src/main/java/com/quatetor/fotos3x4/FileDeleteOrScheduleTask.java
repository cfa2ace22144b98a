package com.quatetor.fotos3x4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.logging.Logger;

/**
 * Does one of two unrelated jobs, fixed by the constructor used: kind 0 or kind 1. Fields are
 * plain Objects and are cast back for that kind.
 */
public final class FileDeleteOrScheduleTask implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object context;
    public final Object photo;
    public final Object callback;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DatabaseHolder owner2 = (DatabaseHolder) owner;
                Context context2 = (Context) context;
                Photo photo2 = (Photo) photo;
                PurchaseCallback callback2 = (PurchaseCallback) callback;
                // The name is appended directly, so the directory value has to end with a
                // separator.
                File f = new File(DatabaseHolder.getPhotosDirectory(context2) + photo2.name);
                // A missing file is not an error: the row is still deleted. If deleting an
                // existing file fails, the row is kept and DeferredRefresh is posted instead.
                if (f.exists()) {
                    if (!f.delete()) {
                        if (callback2 != null) {
                            // Callbacks are posted to the main looper so they run on the UI
                            // thread. A null callback skips notification.
                            new Handler(Looper.getMainLooper()).post(new DeferredRefresh(owner2, callback2));
                        }
                        return;
                    }
                }
                owner2.database.photoDao().delete(photo2);
                if (callback2 != null) {
                    new Handler(Looper.getMainLooper()).post(new BooleanSetRunnable(owner2, callback2));
                }
                return;
            }
            default: {
                Logger logger = d3.a_2.f;
                // Each path ends by calling e on photo. It gets null after scheduling, or the
                // exception, which also covers a failed cast.
                try {
                    b3.h_2 backend = ((d3.a_2) owner).c.a(((a3.i_2) context).b());
                    if (backend == null) {
                        String message = String.format("Transport backend '%s' is not registered", ((a3.i_2) context).b());
                        logger.warning(message);
                        ((x2.h_2) photo).e(new IllegalArgumentException(message));
                    } else {
                        a3.f_2 transportEvent = backend.a((a3.f_2) callback);
                        ((d3.a_2) owner).e.a(new BatchCallback((d3.a_2) owner, (a3.i_2) context, transportEvent));
                        ((x2.h_2) photo).e(null);
                    }
                } catch (Exception e) {
                    logger.warning("Error scheduling event " + e.getMessage());
                    ((x2.h_2) photo).e(e);
                }
                return;
            }
        }
    }

    public FileDeleteOrScheduleTask(DatabaseHolder owner, Context context, Photo photo, PurchaseCallback callback) {
        this.kind = 0;
        this.owner = owner;
        this.context = context;
        this.photo = photo;
        this.callback = callback;
    }

    public FileDeleteOrScheduleTask(d3.a_2 owner, a3.i_2 context, x2.h_2 photo, a3.f_2 callback) {
        this.kind = 1;
        this.owner = owner;
        this.context = context;
        this.photo = photo;
        this.callback = callback;
    }
}
