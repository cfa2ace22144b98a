/*
 * Deletes a photo's image file from the photos directory, then its database row, and reports back
 * on the main thread. The only constructor sets kind to 0, so run always takes the delete branch.
 */
package com.quatetor.fotos3x4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Deletes a photo's file and row (kind 0).
 */
public final class FileDeleteOrScheduleTask implements Runnable {
    public final int kind;
    public final PhotoManager owner;
    public final Context context;
    public final Photo photo;
    public final BooleanCallback callback;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // The directory string is joined straight to fileName with no separator added, so
                // the directory value must end in one.
                File f = new File(PhotoManager.getPhotosDirectory(context) + photo.fileName);
                if (f.exists()) {
                    // If the file exists but can't be deleted, the row is kept and DeferredRefresh
                    // is posted instead of BooleanSetRunnable.
                    if (!f.delete()) {
                        if (callback != null) {
                            new Handler(Looper.getMainLooper()).post(new DeferredRefresh(owner, callback));
                        }
                        return;
                    }
                }
                // A missing file counts as already deleted, so the row is still removed.
                owner.database.photoDao().deletePhotoEntry(photo);
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new BooleanSetRunnable(owner, callback));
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
