/*
 * Looks up database rows by a single id and appends them to a caller-supplied list, choosing the
 * query by kind. Kind 0 gets photos by paper size, 1 the PaperSize with that id from getUnitDao, 2
 * photos by photo size, and any other value the dimension with that uid.
 */
package com.quatetor.fotos3x4;

import java.util.List;

public final class ResultCollectorTask implements Runnable {
    public final int kind;
    public final PhotoManager owner;
    public final int id;
    public final List list;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                List<Photo> result = owner.database.photoDao().getPhotosByPaperSize(id);
                if (result != null) {
                    list.addAll(result);
                }
                return;
            }
            case 1: {
                List<PaperSize> result = owner.database.getUnitDao().getByIds(new int[]{id});
                // Single-row lookups add a row only when exactly one comes back, so a missing id
                // or duplicate matches leave the list unchanged.
                if (result != null && result.size() == 1) {
                    list.add(result.get(0));
                }
                return;
            }
            case 2: {
                List<Photo> result = owner.database.photoDao().getPhotosByPhotoSize(id);
                if (result != null) {
                    list.addAll(result);
                }
                return;
            }
            default: {
                List<Dimension> result = owner.database.dimensionDao().getByUids(new int[]{id});
                if (result != null && result.size() == 1) {
                    list.add(result.get(0));
                }
                return;
            }
        }
    }

    public ResultCollectorTask(PhotoManager owner, int id, List list, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.id = id;
        this.list = list;
    }
}
