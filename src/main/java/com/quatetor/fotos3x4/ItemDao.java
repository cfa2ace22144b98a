/*
 * Data-access contract for Callback rows: list, delete, insert, fetch by uids.
 */
package com.quatetor.fotos3x4;

import java.util.List;

public interface ItemDao {
    List<Callback> getAll();

    void delete(Callback paperSize);

    void insert(Callback paperSize);

    List<Callback> getByUids(int[] itemsIds);
}
