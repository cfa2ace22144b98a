/*
 * Fills a caller-supplied list from the database, choosing the table by kind: 0 loads every paper
 * row, 1 every dimension, and any other value every photo. Rows are appended to whatever the list
 * already holds, and a null result adds nothing. For photos, the task also replaces null creation
 * dates and saves each changed photo back through the owner.
 */
package com.quatetor.fotos3x4;

import java.util.Date;
import java.util.List;

public final class DataLoadTask implements Runnable {
    public final int kind;
    public final PhotoManager owner;
    /**
     * Filled in place, so the caller reads it only after run has finished.
     */
    public final List items;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                List<Callback> result = owner.database.getPaperDao().getAll();
                if (result != null) {
                    items.addAll(result);
                }
                return;
            }
            case 1: {
                List<Dimension> result = owner.database.dimensionDao().getAll();
                if (result != null) {
                    items.addAll(result);
                }
                return;
            }
            default: {
                List<Photo> result = owner.database.photoDao().getAllPhotos();
                if (result != null) {
                    items.addAll(result);
                }
                // The date check walks the whole list, including entries that were there before
                // run, so those must also be Photo objects or the cast fails.
                if (items.size() > 0) {
                    for (Photo photo : (List<Photo>) items) {
                        boolean datesFixed = false;
                        // Null dates are replaced with the epoch so later code never sees null. A
                        // photo that needed this is saved with its new dates.
                        if (photo.creationDate2 == null) {
                            photo.creationDate2 = new Date(0L);
                            datesFixed = true;
                        }
                        if (photo.creationDate3 == null) {
                            photo.creationDate3 = new Date(0L);
                            datesFixed = true;
                        }
                        if (photo.creationDate4 == null) {
                            photo.creationDate4 = new Date(0L);
                            datesFixed = true;
                        }
                        if (datesFixed) {
                            // Saved with no callback, so nothing is notified when the save
                            // completes.
                            owner.savePhoto(photo, null);
                        }
                    }
                }
                return;
            }
        }
    }

    public DataLoadTask(PhotoManager owner, List items, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.items = items;
    }
}
