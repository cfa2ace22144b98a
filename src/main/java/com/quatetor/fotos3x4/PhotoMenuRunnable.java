/*
 * Builds and shows the bottom menu for one photo slot, then acts on the label the user picks. The
 * entries depend on whether the slot has a file name and on single-photo mode. Add and change open
 * the picker with a PhotoImportCallback for the slot. Remove deletes the slot's file and its
 * "_noBackground" variant, packs the remaining extra slots downward, saves the photo, and shifts
 * selectedIndex to match. Select makes the slot the selected one. The dialog is kept in
 * activity.exportDialog, cleared on dismiss, and shown only while the activity's state is not
 * saved.
 */
package com.quatetor.fotos3x4;

import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import util.NameUtils;

/**
 * Opens the action menu for one slot of the photo options list. Slot 0 or below is the main slot;
 * slots 1, 2 and 3 map to fileName2, fileName3 and fileName4.
 */
public class PhotoMenuRunnable  implements Runnable {
    /**
     * owner gives access to the activity and its photo; holder supplies the current list position
     * of the tapped row.
     */
    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder;
    public final int slotIndex;

    public PhotoMenuRunnable(PhotoActivity.PhotoOptionsAdapter owner, int slotIndex, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder holder) {
        this.owner = owner;
        this.slotIndex = slotIndex;
        this.holder = holder;
    }

    @Override
    public void run () {
        // The position is read when the runnable runs rather than when it was built, so it
        // reflects any moves since binding; only the main-slot branch uses it.
        int pos = holder.getAdapterPosition();
        // The main slot only resets the selection back to itself
        if (this.slotIndex <= 0) {
            // Only in single-photo mode and when another slot is selected does tapping the main
            // slot change anything; otherwise it is a no-op.
            if (this.owner.activity.photo.singlePhoto && this.owner.activity.selectedIndex != 0) {
                this.owner.activity.selectedIndex = 0;
                this.owner.activity.layoutPreviewSheet();
                PhotoActivity.postRecyclerRefreshFor(this.owner.activity, pos);
            }
            return;
        }

        // The chosen entry is matched back to these labels by string equality, so dispatch goes by
        // text, and the branches are tried in the order add, remove, change, select.
        final String addText = owner.activity.getString(R.string.photo_add);
        final String selectText = owner.activity.getString(R.string.photo_select);
        final String removeText = owner.activity.getString(R.string.photo_remove);
        final String changeText = owner.activity.getString(R.string.photo_change);
        final String cancelText = owner.activity.getString(R.string.generic_cancel);

        // An empty slot gives add and cancel. A filled slot gives select (when offered), remove,
        // change and cancel. Example: single-photo mode, slot 2 filled and selectedIndex 0 gives
        // select, remove, change, cancel.
        final ArrayList<String> items = new ArrayList<>();
        // A slot counts as empty here only when its file name is null.
        if ((slotIndex == 1 && owner.activity.photo.fileName2 == null)
                || (slotIndex == 2 && owner.activity.photo.fileName3 == null)
                || (slotIndex == 3 && owner.activity.photo.fileName4 == null)) {
            items.add(addText);
        } else {
            // Select is offered only in single-photo mode and when this slot is not already the
            // selected one.
            if (owner.activity.photo.singlePhoto && owner.activity.selectedIndex != slotIndex) {
                items.add(selectText);
            }
            items.add(removeText);
            items.add(changeText);
        }
        // Cancel is always last and matches no branch below, so picking it only closes the menu.
        items.add(cancelText);

        owner.activity.exportDialog = BottomMenuDialog.newInstance(null, null, items,
                null, new OnOptionSelectedListener() {
                    @Override
                    public void onOptionSelected(int which) {
                        // which indexes the same items list that was shown.
                        String item = items.get(which);
                        if (item.equals(addText)) {
                            // Add and change both open the picker with a PhotoImportCallback for
                            // this slot; that callback also deletes the slot's previous file when
                            // there is one.
                            PhotoPicker.instance.showPickerDialog(owner.activity, owner.activity.imageSize, new PhotoImportCallback(owner.activity, slotIndex));
                        } else if (item.equals(removeText)) {
                            Photo photo = owner.activity.photo;
                            // slotIndex is at least 1 here, because the main slot returned
                            // earlier, so this branch always runs.
                            if (slotIndex != 0) {
                                String fileToDelete = null;
                                // Holds the other filled slots in slot order, each as a map with
                                // the keys fileName, count and creationDate.
                                ArrayList<HashMap<String, Object>> remaining = new ArrayList<>();
                                // First slot has a photo
                                if (photo.fileName2 != null && photo.fileName2.length() > 0) {
                                    // If we are deleting our item, it is done
                                    if (slotIndex == 1) {
                                        fileToDelete = photo.fileName2;
                                    }
                                    // Else we add the item to the list of remaining items
                                    else {
                                        // Slots are kept when the name is non-null and non-empty;
                                        // the slot being removed only records its file for
                                        // deletion.
                                        HashMap<String, Object> item1 = new HashMap<String, Object>();
                                        item1.put("fileName", photo.fileName2);
                                        item1.put("count", photo.count2);
                                        item1.put("creationDate", photo.creationDate2);
                                        remaining.add(item1);
                                    }
                                }
                                // Second slot has a photo
                                if (photo.fileName3 != null && photo.fileName3.length() > 0) {
                                    // If we are deleting our item, it is done
                                    if (slotIndex == 2) {
                                        fileToDelete = photo.fileName3;
                                    }
                                    // Else we add the item to the list of remaining items
                                    else {
                                        HashMap<String, Object> item2 = new HashMap<String, Object>();
                                        item2.put("fileName", photo.fileName3);
                                        item2.put("count", photo.count3);
                                        item2.put("creationDate", photo.creationDate3);
                                        remaining.add(item2);
                                    }
                                }
                                // Third slot has a photo
                                if (photo.fileName4 != null && photo.fileName4.length() > 0) {
                                    // If we are deleting our item, it is done
                                    if (slotIndex == 3) {
                                        fileToDelete = photo.fileName4;
                                    }
                                    // Else we add the item to the list of remaining items
                                    else {
                                        HashMap<String, Object> item3 = new HashMap<String, Object>();
                                        item3.put("fileName", photo.fileName4);
                                        item3.put("count", photo.count4);
                                        item3.put("creationDate", photo.creationDate4);
                                        remaining.add(item3);
                                    }
                                }
                                // The three items will be set to null, remove all photos, and reinsert in the list of remaining values
                                photo.fileName2 = null;
                                // All three slots are cleared to no name, a count of 0 and the
                                // epoch date before the kept ones are written back.
                                photo.fileName3 = null;
                                photo.fileName4 = null;
                                photo.count2 = photo.count3 = photo.count4 = 0;
                                photo.creationDate2 = new Date(0);
                                photo.creationDate3 = new Date(0);
                                photo.creationDate4 = new Date(0);
                                // Remaining photos are packed into the first slots, in order
                                for(int i = 1; i <= 3; i++) {
                                    if (remaining.size() >= i) {
                                        HashMap<String, Object> remainingItem = remaining.get(i - 1);
                                        String fileName = (String)remainingItem.get("fileName");
                                        // The counts were autoboxed into the map, so they come
                                        // back as Integer objects, with null read as 0.
                                        Integer count = (Integer)remainingItem.get("count");
                                        Date date = (Date)remainingItem.get("creationDate");
                                        if (i == 1) {
                                            photo.fileName2 = fileName;
                                            photo.count2 = count != null ? count : 0;
                                            photo.creationDate2 = date;
                                        }
                                        else if (i == 2) {
                                            photo.fileName3 = fileName;
                                            photo.count3 = count != null ? count :  0;
                                            photo.creationDate3 = date;
                                        }
                                        else {
                                            photo.fileName4 = fileName;
                                            photo.count4 = count != null ? count : 0;
                                            photo.creationDate4 = date;
                                        }
                                    }
                                }
                                // When the removed slot had no file name, no file is deleted, but
                                // the slots are still repacked and saved.
                                if (fileToDelete != null) {
                                    File dirFile = new File(PhotoManager.getPhotosDirectory(owner.activity));
                                    dirFile.mkdirs();
                                    File file = new File(dirFile, fileToDelete);

                                    if (file.exists()) {
                                        try {
                                            if (file.delete()) {
                                                Log.d("DatabaseManager", "File deleted");
                                            }
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    }
                                    // The background-removed variant of the same file is deleted
                                    // as well.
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
                                // Saved without an updater; the preview and list are refreshed
                                // directly below instead.
                                PhotoManager.instance.savePhoto(photo, null);
                            }
                            // Selection falls back to the main slot when the selected slot is the
                            // one removed, and follows a later slot as it moves down.
                            if (owner.activity.selectedIndex == slotIndex) {
                                owner.activity.selectedIndex = 0;
                            } else if (owner.activity.selectedIndex > slotIndex) {
                                // Example: with all three slots filled, removing slot 1 moves slot
                                // 3's file to slot 2, and selectedIndex 3 becomes 2.
                                owner.activity.selectedIndex--;
                            }
                            owner.activity.layoutPreviewSheet();
                            // Called with -1 here, while the main-slot path passes the row's own
                            // position.
                            owner.activity.postRecyclerRefresh(-1);
                        } else if (item.equals(changeText)) {
                            PhotoPicker.instance.showPickerDialog(owner.activity, owner.activity.imageSize, new PhotoImportCallback(owner.activity, slotIndex));
                        } else if (item.equals(selectText)) {
                            // Selecting only changes the view state; the photo is not saved.
                            owner.activity.selectedIndex = slotIndex;
                            owner.activity.layoutPreviewSheet();
                            owner.activity.postRecyclerRefresh(-1);
                        }
                    }
                },
                new DismissListener() {
                    @Override
                    public void onDismissed() {
                        // Clears the stored reference once the menu closes, so exportDialog is
                        // non-null only while a menu is open.
                        owner.activity.exportDialog = null;
                    }
                });
        // FragmentManager throws IllegalStateException when a DialogFragment is shown after the
        // activity has saved its state, so in that case the dialog is dropped and the tap has no
        // effect.
        if (!owner.activity.stateSaved) {
            owner.activity.exportDialog.show(owner.activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
        }
        else {
            owner.activity.exportDialog = null;
        }
    }
}
