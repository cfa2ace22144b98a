/*
 * Each slot to process is found by indexing existingIndexList with the number of finished slots
 * (successes plus errors), so the two result lists act as a shared cursor and each answer must add
 * exactly one entry. onVerified prepares and sends one slot, and onResult records its outcome.
 * onResult then either passes this object back to verifyAdminLogin for the next round or calls
 * finish. finish marks the photo borderless when at least one slot succeeded, then hands off to
 * the error runnable or dismisses the HUD.
 */
package com.quatetor.fotos3x4;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.widget.Switch;

import com.kaopiz.kprogresshud.KProgressHUD;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;

/**
 * Removes the background of the photo's slot files in existingIndexList, one slot at a time.
 * Signed in (onVerified), it reads and encodes the next slot's file and sends it through
 * RemoveBackgroundTokenListener; the answer (onResult) is written as "<file>_noBackground". That
 * listener signs out after every answer, so each further slot signs in again through
 * verifyAdminLogin. When all are done, a photo with any new file becomes borderless; any failure,
 * or a sign-in that fails, ends in onErrorActionHandler, otherwise the HUD is dismissed.
 */
public class BackgroundRemovalCallback implements PhotoActivity.LicenseCallback, PhotoActivity.PhotoMarker, ImageResultHandler {
    public final PhotoActivity activity;
    public final List<Integer> existingIndexList;
    public final List<Integer> successIndexList;
    public final List<Integer> errorIndexList;
    public final BackgroundRemoveErrorRunnable onErrorActionHandler;
    public final KProgressHUD hud;
    public final Switch viewSwitch;

    public BackgroundRemovalCallback(PhotoActivity activity, List<Integer> existingIndexList, List<Integer> successIndexList, List<Integer> errorIndexList, BackgroundRemoveErrorRunnable onErrorActionHandler, KProgressHUD hud, Switch viewSwitch) {
        this.activity = activity;
        this.existingIndexList = existingIndexList;
        this.successIndexList = successIndexList;
        this.errorIndexList = errorIndexList;
        this.onErrorActionHandler = onErrorActionHandler;
        this.hud = hud;
        this.viewSwitch = viewSwitch;
    }

    @Override
    public void onVerified(boolean logged) {
        // Not signed in (no admin account configured, or a refused sign-in): nothing more is sent.
        if (!logged) {
            finish(true);
            return;
        }
        // Example: with existingIndexList [0, 2] and one success recorded, get(1) picks slot 2.
        String path = slotPath(existingIndexList.get(successIndexList.size() + errorIndexList.size()));
        byte[] image = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decoding only the bounds checks that the file is a decodable image without allocating
        // pixels; a missing or non-image file leaves outWidth non-positive.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth > 0) {
            try {
                image = Files.readAllBytes(new File(path).toPath());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // A missing, undecodable or unreadable file all end here. InvalidImageErrorTask is posted
        // on the main thread with this callback, and no result is recorded for the slot here.
        if (image == null) {
            new Handler(Looper.getMainLooper()).post(new InvalidImageErrorTask(activity, this));
            return;
        }
        // NO_WRAP keeps the base64 text on one line. Passing true calls straight into the
        // listener's send step, since this point is only reached while signed in.
        new RemoveBackgroundTokenListener(activity, this, Base64.encodeToString(image, Base64.NO_WRAP)).onVerified(true);
    }

    @Override
    public void onResult(Exception e, byte[] bytes) {
        // Uses the same cursor as onVerified, so it names the slot that was just sent, because
        // nothing else is added to either list in between.
        int index = existingIndexList.get(successIndexList.size() + errorIndexList.size());
        if (e == null && bytes != null) {
            File file = new File(slotPath(index) + "_noBackground");
            // A slot counts as a success only after the whole write. A failed write deletes the
            // partial file so that hasNoBackgroundFile can't pick it up later.
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(bytes);
                successIndexList.add(index);
            } catch (IOException writeError) {
                Log.e("REMOVE BACKGROUND", "Can't write " + file, writeError);
                file.delete();
                errorIndexList.add(index);
            }
        } else {
            Log.e("REMOVE BACKGROUND", "Slot " + index + " failed", e);
            errorIndexList.add(index);
        }

        // Example: with three slots, after the second answer 2 < 3, so another round starts; after
        // the third, 3 == 3 and finish reports failure if any slot errored.
        if (successIndexList.size() + errorIndexList.size() < existingIndexList.size()) {
            activity.verifyAdminLogin(this);
        } else {
            finish(!errorIndexList.isEmpty());
        }
    }

    private void finish(boolean failed) {
        // A partial success still makes the photo borderless, so the slots that did get a file
        // show it.
        if (!successIndexList.isEmpty()) {
            activity.photo.borderless = true;
            activity.persistPhoto();
            activity.layoutPreviewSheet();
            PhotoActivity.postPhotoChangedEvent(activity);
            PhotoActivity.postRecyclerRefreshFor(activity, -1);
        }
        // Both branches end the HUD, because the error runnable dismisses it itself.
        if (failed) {
            onErrorActionHandler.run();
        } else {
            hud.dismiss();
        }
    }

    /**
     * This is the original file's path; the result is written to the same path plus
     * "_noBackground".
     */
    private String slotPath(int index) {
        return PhotoManager.getPhotosDirectory(activity) + PhotoManager.getPhotoFileName(activity.photo, index);
    }
}
