/*
 * Declares storage access for photo rows: listing all, by photo size or by paper id, plus insert,
 * update and delete.
 */
package com.quatetor.fotos3x4;

import java.util.List;

public interface PhotoDao {
    List<Photo> getAllPhotos();

    List<Photo> getPhotosByPhotoSize(int dimensionId);

    List<Photo> getPhotosByPaperSize(int paperId);

    void deletePhotoEntry(Photo photo);

    void updatePhoto(Photo photo);

    void insertPhoto(Photo photo);

}
