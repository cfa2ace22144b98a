package com.quatetor.fotos3x4;

import java.util.List;

/**
 * Read and insert access for stored units.
 */
public interface PaperSizeDao {

    List<PaperSize> getAll();

    /**
     * Looks up the units whose ids are listed.
     */
    List<PaperSize> getByIds(int[] ids);

    PaperSize findByName(String name);

    void insert(PaperSize item);

}
