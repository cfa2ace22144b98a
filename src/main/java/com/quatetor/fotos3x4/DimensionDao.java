/*
 * Data-access contract for Dimension rows: list, delete, insert, fetch by uids.
 */
package com.quatetor.fotos3x4;

import java.util.List;

public interface DimensionDao {
    List<Dimension> getAll();

    void delete(Dimension dimension);

    void insert(Dimension dimension);

    List<Dimension> getByUids(int[] itemsIds);
}
