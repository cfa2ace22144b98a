package com.quatetor.fotos3x4;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import util.NameUtils;

/**
 * Opens the action menu for one slot of the photo options list. Slot 0 or below is the main slot;
 * slots 1, 2 and 3 map to sourceUri, zoomText and outputUri.
 */
public class PhotoMenuRunnable  implements Runnable {
    public final PhotoActivity.PhotoOptionsAdapter outerHolder;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder slotHolder;
    public final int slotIndex;

    public PhotoMenuRunnable(PhotoActivity.PhotoOptionsAdapter holder, int _slotIndex, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder vholder) {
        this.outerHolder = holder;
        this.slotIndex = _slotIndex;
        this.slotHolder = vholder;
    }

    @Override
    public void run () {
        // Read when the runnable runs, so the refresh targets the row this holder is bound to now.
        int pos = slotHolder.getAdapterPosition();
        // The main slot only resets the selection back to itself
        if (this.slotIndex <= 0) {
            if (this.outerHolder.activity.photo.fixedOrientation && this.outerHolder.activity.selectedIndex != 0) {
                this.outerHolder.activity.selectedIndex = 0;
                this.outerHolder.activity.layoutPreviewSheet();
                PhotoActivity.postRecyclerRefreshFor(this.outerHolder.activity, pos);
            }
            return;
        }

        final String addText = outerHolder.activity.getString(R.string.photo_add);
        final String selectText = outerHolder.activity.getString(R.string.photo_select);
        final String removeText = outerHolder.activity.getString(R.string.photo_remove);
        final String changeText = outerHolder.activity.getString(R.string.photo_change);
        final String cancelText = outerHolder.activity.getString(R.string.generic_cancel);

        final ArrayList<String> items = new ArrayList<>();
        if ((slotIndex == 1 && outerHolder.activity.photo.sourceUri == null)
                || (slotIndex == 2 && outerHolder.activity.photo.zoomText == null)
                || (slotIndex == 3 && outerHolder.activity.photo.outputUri == null)) {
            items.add(addText);
        } else {
            // Select is offered only when orientation is fixed and this slot is not already the
            // selected one.
            if (outerHolder.activity.photo.fixedOrientation && outerHolder.activity.selectedIndex != slotIndex) {
                items.add(selectText);
            }
            items.add(removeText);
            items.add(changeText);
        }
        // Cancel is always last. The listener matches choices by label text, not index, so the
        // list can vary in length.
        items.add(cancelText);

        outerHolder.activity.exportDialog = BottomMenuDialog.newInstance(null, null, items,
                null, new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int which) {
                        // Choices are told apart by string equality. If two labels had the same
                        // text, the earlier branch would win.
                        String item = items.get(which);
                        if (item.equals(addText)) {
                            // Add and Change both open the picker. PhotoImportCallback then points
                            // the slot at the new file and deletes the old one.
                            PhotoPicker.instance.showPickerDialog(outerHolder.activity, outerHolder.activity.imageSize, new PhotoImportCallback(outerHolder.activity, slotIndex));
                        } else if (item.equals(removeText)) {
                            Photo photo = outerHolder.activity.photo;
                            // Always above 0 here, because run() returns early for the main slot.
                            int savedIndex = slotIndex;
                            if (savedIndex != 0) {
                                String fileToDelete = null;
                                // Each remaining entry keeps a slot's file name, count and date
                                // together, so they move as one when slots are repacked.
                                ArrayList<HashMap<String, Object>> remaining = new ArrayList<>();
                                // First slot has a photo
                                if (photo.sourceUri != null && photo.sourceUri.length() > 0) {
                                    // If we are deleting our item, it is done
                                    if (savedIndex == 1) {
                                        fileToDelete = photo.sourceUri;
                                    }
                                    // Else we add the item to the list of remaining items
                                    else {
                                        HashMap<String, Object> item1 = new HashMap<String, Object>();
                                        item1.put("fileName", photo.sourceUri);
                                        item1.put("count", photo.marginLeft);
                                        item1.put("creationDate", photo.modifiedDate);
                                        remaining.add(item1);
                                    }
                                }
                                // Second slot has a photo
                                if (photo.zoomText != null && photo.zoomText.length() > 0) {
                                    // If we are deleting our item, it is done
                                    if (savedIndex == 2) {
                                        fileToDelete = photo.zoomText;
                                    }
                                    // Else we add the item to the list of remaining items
                                    else {
                                        HashMap<String, Object> item2 = new HashMap<String, Object>();
                                        item2.put("fileName", photo.zoomText);
                                        item2.put("count", photo.marginBottom);
                                        item2.put("creationDate", photo.printDate);
                                        remaining.add(item2);
                                    }
                                }
                                // Third slot has a photo
                                if (photo.outputUri != null && photo.outputUri.length() > 0) {
                                    // If we are deleting our item, it is done
                                    if (savedIndex == 3) {
                                        fileToDelete = photo.outputUri;
                                    }
                                    // Else we add the item to the list of remaining items
                                    else {
                                        HashMap<String, Object> item3 = new HashMap<String, Object>();
                                        item3.put("fileName", photo.outputUri);
                                        item3.put("count", photo.marginRight);
                                        item3.put("creationDate", photo.exportDate);
                                        remaining.add(item3);
                                    }
                                }
                                // The three items will be set to null, remove all photos, and reinsert in the list of remaining values
                                photo.sourceUri = null;
                                photo.zoomText = null;
                                photo.outputUri = null;
                                photo.marginLeft = photo.marginBottom = photo.marginRight = 0;
                                // Date(0) is the date an empty slot is left with.
                                photo.modifiedDate = new Date(0);
                                photo.printDate = new Date(0);
                                photo.exportDate = new Date(0);
                                // Remaining photos are packed into the first slots, in order
                                for(int i = 1; i <= 3; i++) {
                                    if (remaining.size() >= i) {
                                        HashMap<String, Object> remainingItem = remaining.get(i - 1);
                                        String fileName = (String)remainingItem.get("fileName");
                                        Integer count = (Integer)remainingItem.get("count");
                                        Date date = (Date)remainingItem.get("creationDate");
                                        if (i == 1) {
                                            photo.sourceUri = fileName;
                                            // A null count falls back to 0 instead of failing on
                                            // unboxing.
                                            photo.marginLeft = count != null ? count : 0;
                                            photo.modifiedDate = date;
                                        }
                                        else if (i == 2) {
                                            photo.zoomText = fileName;
                                            photo.marginBottom = count != null ? count :  0;
                                            photo.printDate = date;
                                        }
                                        else {
                                            photo.outputUri = fileName;
                                            photo.marginRight = count != null ? count : 0;
                                            photo.exportDate = date;
                                        }
                                    }
                                }
                                // Null when the removed slot held no file; then only the slot
                                // fields are repacked.
                                if (fileToDelete != null) {
                                    File dirFile = new File(PhotoManager.getPhotosDirectory(outerHolder.activity));
                                    dirFile.mkdirs();
                                    File file = new File(dirFile, fileToDelete);

                                    if (file.exists()) {
                                        try {
                                            // A failed delete is only logged; the slot stays
                                            // cleared either way.
                                            if (file.delete()) {
                                                Log.d("DatabaseManager", "File deleted");
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // The background-removed copy of the same file is stored under
                                    // a suffixed name and is deleted too.
                                    File noBackgroundFile = new File(dirFile, NameUtils.addSuffix(fileToDelete,"_noBackground"));
                                    if (noBackgroundFile.exists()) {
                                        try {
                                            if (noBackgroundFile.delete()) {
                                                Log.d("DatabaseManager", "File no background deleted");
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                }
                                // No callback is passed here, unlike the import path, which passes
                                // an updater.
                                PhotoManager.instance.savePhoto(photo, null);
                            }
                            // Selection falls back to the main slot when the selected slot is the
                            // one removed, and follows a later slot as it moves down.
                            if (outerHolder.activity.selectedIndex == savedIndex) {
                                outerHolder.activity.selectedIndex = 0;
                            } else if (outerHolder.activity.selectedIndex > savedIndex) {
                                outerHolder.activity.selectedIndex--;
                            }
                            outerHolder.activity.layoutPreviewSheet();
                            outerHolder.activity.postRecyclerRefresh(-1);
                        } else if (item.equals(changeText)) {
                            PhotoPicker.instance.showPickerDialog(outerHolder.activity, outerHolder.activity.imageSize, new PhotoImportCallback(outerHolder.activity, slotIndex));
                        } else if (item.equals(selectText)) {
                            outerHolder.activity.selectedIndex = slotIndex;
                            outerHolder.activity.layoutPreviewSheet();
                            outerHolder.activity.postRecyclerRefresh(-1);
                        }
                    }
                },
                new DismissListener() {
                    @Override
                    public void onDismissed() {
                        // Cleared on dismiss so the activity stops holding a closed dialog.
                        outerHolder.activity.exportDialog = null;
                    }
                });
        // Showing a DialogFragment after the state is saved throws IllegalStateException, so the
        // menu is dropped instead.
        if (!outerHolder.activity.stateSaved) {
            outerHolder.activity.exportDialog.show(outerHolder.activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
        }
        else {
            outerHolder.activity.exportDialog = null;
        }
    }
}
