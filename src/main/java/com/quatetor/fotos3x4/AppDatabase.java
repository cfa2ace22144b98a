package com.quatetor.fotos3x4;

import app.tasks.RoomDatabase;

/**
 * Abstract DAO accessors. The generated subclass supplies one lazily created instance for each.
 */
abstract class AppDatabase extends RoomDatabase {
    public abstract DimensionDao getPhotoDao();
    public abstract ItemDao getPaperDao();
    public abstract PhotoDao getDimensionDao();
    public abstract PaperSizeDao getUnitDao();
}
