/*
 * Imports a picked image into one extra slot of the activity's photo. The picked file is copied
 * into the photos directory under a random UUID name, and the source is deleted afterwards. Slot
 * 1, 2 or 3 then gets the new name, and a slot that was empty gets a count of 1, with the other
 * counts trimmed so the sheet stays within maxPhotos. The slot's previous file and its
 * "_noBackground" variant are deleted, and the photo is saved through PhotoManager with a
 * PhotoActivityUpdater. A missing source file or an IOException during the copy leaves the photo
 * unchanged.
 */
package com.quatetor.fotos3x4;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.UUID;

import util.NameUtils;

public final class PhotoImportCallback implements PhotoPicker.ResultCallback {
    public final PhotoActivity activity;
    public final int slotNumber;

    public PhotoImportCallback(PhotoActivity activity, int slotNumber) {
        this.activity = activity;
        this.slotNumber = slotNumber;
    }

    @Override
    public final void onResult(Exception e, String path) {
        // The exception argument is not examined; only a non-empty path starts the import, so a
        // cancelled or failed pick changes nothing.
        if (path != null && path.length() > 0) {
            Photo photo = activity.photo;
            PhotoActivityUpdater updater = new PhotoActivityUpdater(activity);
            // The stored copy gets a fresh random UUID as its whole file name, with no extension
            // kept, so it cannot clash with an existing photo file.
            String newFileName = UUID.randomUUID().toString();
            File dirFile = new File(PhotoManager.getPhotosDirectory(activity));
            // Makes sure the photos directory exists before the copy is written into it; this does
            // nothing when the directory already exists.
            dirFile.mkdirs();
            File inputFile = new File(path);
            String toDelete = null;
            if (inputFile.exists()) {
                File outputFile = new File(dirFile, newFileName);
                try {
                    // The nested try/finally blocks close the output stream before the input
                    // stream, and both close even when a read or write throws.
                    InputStream in = new FileInputStream(inputFile);
                    try {
                        OutputStream out = new FileOutputStream(outputFile);
                        try {
                            // Transfer bytes from in to out
                            byte[] buf = new byte[1024];
                            int len;
                            // Copies in 1024-byte chunks until read returns -1 at end of stream.
                            while ((len = in.read(buf)) > 0) {
                                out.write(buf, 0, len);
                            }
                        }
                        finally {
                            out.close();
                        }
                    }
                    finally {
                        in.close();
                    }
                    // The source is deleted only after the copy completed without an exception;
                    // its boolean result is not checked.
                    inputFile.delete();
                }
                catch (IOException ex) {
                    ex.printStackTrace();
                    // A null name marks the import as failed, so no slot is changed and nothing is
                    // saved.
                    newFileName = null;
                }
            } else {
                newFileName = null;
            }
            if (newFileName != null) {
                // This runs before the slot code below reads photo.maxPhotos.
                photo.calculatePrintSheet();
                // Any other slotNumber changes no slot and deletes nothing, but the photo is still
                // saved.
                if (slotNumber == 1) {
                    // The previous file of this slot is deleted afterwards
                    toDelete = photo.fileName2;
                    // Only a slot whose count is 0 gets the default count and the trimming;
                    // replacing the file of a slot that already has a count keeps every count as
                    // it was.
                    if (photo.count2 == 0) {
                        // Save to 1 first
                        photo.count2 = 1;
                        // Reduce the other counts until the sheet fits, else drop this one
                        while ((photo.count + photo.count3 + photo.count4 + 1) > photo.maxPhotos) {
                            // count is trimmed first, then the other slots in order. This loop
                            // never pushes a count below 1; if nothing can shrink, the new slot's
                            // count returns to 0 but its file is still stored.
                            if (photo.count > 1) {
                                // Example: maxPhotos 6, count 4, count3 2, count4 0 gives 4+2+0+1
                                // = 7, so count drops to 3; then 3+2+0+1 = 6 fits and count2 stays
                                // 1.
                                photo.count--;
                            } else if (photo.count3 > 1) {
                                photo.count3--;
                            } else if (photo.count4 > 1) {
                                photo.count4--;
                            } else {
                                photo.count2 = 0;
                                break;
                            }
                        }
                    }
                    // The file name and date are written only after the count is settled;
                    // creationDate2 records the import time.
                    photo.fileName2 = newFileName;
                    photo.creationDate2 = new Date();
                } else if (slotNumber == 2) {
                    // Same rule as slot 1, trimming count, then count2, then count4.
                    toDelete = photo.fileName3;
                    // Slot 2 maps to fileName3, count3 and creationDate3.
                    if (photo.count3 == 0) {
                        // Save to 1 first
                        photo.count3 = 1;
                        // Reduce the other counts until the sheet fits, else drop this one
                        while ((photo.count + photo.count2 + photo.count4 + 1) > photo.maxPhotos) {
                            if (photo.count > 1) {
                                photo.count--;
                            } else if (photo.count2 > 1) {
                                photo.count2--;
                            } else if (photo.count4 > 1) {
                                photo.count4--;
                            } else {
                                photo.count3 = 0;
                                break;
                            }
                        }
                    }
                    photo.fileName3 = newFileName;
                    photo.creationDate3 = new Date();
                } else if (slotNumber == 3) {
                    // Same rule as slot 1, trimming count, then count2, then count3.
                    toDelete = photo.fileName4;
                    // Slot 3 maps to fileName4, count4 and creationDate4.
                    if (photo.count4 == 0) {
                        // Save to 1 first
                        photo.count4 = 1;
                        // Reduce the other counts until the sheet fits, else drop this one
                        while ((photo.count + photo.count2 + photo.count3 + 1) > photo.maxPhotos) {
                            if (photo.count > 1) {
                                photo.count--;
                            } else if (photo.count2 > 1) {
                                photo.count2--;
                            } else if (photo.count3 > 1) {
                                photo.count3--;
                            } else {
                                photo.count4 = 0;
                                break;
                            }
                        }
                    }
                    photo.fileName4 = newFileName;
                    photo.creationDate4 = new Date();
                }
                // The old file is removed only after the slot already points at the new name, and
                // only when the slot held a non-empty name before.
                if (toDelete != null && toDelete.length() > 0) {
                    // Delete old file
                    File oldDirFile = new File(PhotoManager.getPhotosDirectory(activity));
                    oldDirFile.mkdirs();
                    File file = new File(oldDirFile, toDelete);

                    if (file.exists()) {
                        try {
                            // A failed or throwing delete is only logged or printed; the import
                            // still goes on to save the photo.
                            if (file.delete()) {
                                Log.d("DatabaseManager", "Old file deleted");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                    // Each stored image can have a background-removed variant named with the
                    // "_noBackground" suffix, and it is removed together with the old file.
                    File noBackgroundFile = new File(oldDirFile, NameUtils.addSuffix(toDelete, "_noBackground"));
                    if (noBackgroundFile.exists()) {
                        try {
                            if (noBackgroundFile.delete()) {
                                Log.d("DatabaseManager", "Old file no background deleted");
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
                // Saving happens only after a successful copy, and the PhotoActivityUpdater built
                // at the start is handed over with the photo.
                PhotoManager.instance.savePhoto(photo, updater);
            }
        }
    }
}
