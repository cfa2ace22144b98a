/*
 * Declares the Room database for this app, with one accessor for each of its four DAO types.
 */
package com.quatetor.fotos3x4;

import androidx.room.RoomDatabase;

abstract class AppDatabase extends RoomDatabase {
    public abstract DimensionDao dimensionDao();
    public abstract ItemDao getPaperDao();
    public abstract PhotoDao photoDao();
    public abstract PaperSizeDao getUnitDao();
}
