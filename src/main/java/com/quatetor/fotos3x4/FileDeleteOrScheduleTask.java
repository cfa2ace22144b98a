package com.quatetor.fotos3x4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.util.logging.Logger;

/**
 * Deletes a photo's file and row (kind 0). Fields are plain Objects and are cast back for that
 * kind.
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
                PhotoManager owner2 = (PhotoManager) owner;
                Context context2 = (Context) context;
                Photo photo2 = (Photo) photo;
                BooleanCallback callback2 = (BooleanCallback) callback;
                // The name is appended directly, so the directory value has to end with a
                // separator.
                File f = new File(PhotoManager.getPhotosDirectory(context2) + photo2.fileName);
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
                owner2.database.photoDao().deletePhotoEntry(photo2);
                if (callback2 != null) {
                    new Handler(Looper.getMainLooper()).post(new BooleanSetRunnable(owner2, callback2));
                }
                return;
            }
        }
    }

    public FileDeleteOrScheduleTask(PhotoManager owner, Context context, Photo photo, BooleanCallback callback) {
        this.kind = 0;
        this.owner = owner;
        this.context = context;
        this.photo = photo;
        this.callback = callback;
    }
}
