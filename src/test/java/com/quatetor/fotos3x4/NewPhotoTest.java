/*
 * Drives NewPhotoActivity under Robolectric through its list: the name field, the size rows with
 * their tick, the create-custom-size row and the take-photo row at the end. Each test opens the
 * form through open, which waits for the seeded sizes, and then acts by adapter position. Adding
 * or removing a custom size therefore moves every later row down or up by one. Results are checked
 * in the shared preferences, in the database read on the worker, and in the intents the activity
 * starts, whose answers are passed back by hand.
 */
package com.quatetor.fotos3x4;

import static com.quatetor.fotos3x4.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.yalantis.ucrop.UCropActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/** The new-photo form (NewPhotoActivity): name, sizes, the gallery flow, custom photo sizes. */
public class NewPhotoTest extends AppTest {
    /**
     * The seeded sizes must be in the database before the activity starts, since its rows are
     * built from them; row 1 holds the name field.
     */
    private NewPhotoActivity open(String name) {
        awaitSeeded();
        NewPhotoActivity activity = start(NewPhotoActivity.class, null);
        ((EditText) row(activity.recyclerView, 1).findViewById(R.id.editItemEditText)).setText(name);
        return activity;
    }

    /** Taps "take photo", then the gallery in the bottom menu if asked. */
    private static void takePhoto(NewPhotoActivity activity, boolean gallery) {
        // The take-photo row is always the last, so its position follows the number of custom
        // sizes listed.
        RecyclerView list = activity.recyclerView;
        row(list, list.getAdapter().getItemCount() - 1).findViewById(R.id.buttonItemTextView).performClick();
        // The bottom menu has to open before its rows can be looked up.
        settle();
        if (gallery) row(PhotoPicker.instance.addPhotoDialog.recyclerView, 1).performClick(); // no camera here
    }

    @Test
    public void theFormListsTheNameTheSizesAndTheCreateRow() {
        NewPhotoActivity activity = open("Ana");
        RecyclerView list = activity.recyclerView;
        // There are nine rows when only the seeded sizes exist, and each custom size adds one.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals("Photo 3x4 (3 x 4 cm)", text(list, 3));
        assertEquals("Passport (35 x 45 mm)", text(list, 4));
        assertEquals(activity.getString(R.string.new_photo_create_custom_size), text(list, 7));
        // The text typed into the field reaches photoName, which becomes the stored photo's name
        // in the gallery test.
        assertEquals("Ana", activity.photoName);
    }

    @Test
    public void aChosenSizeIsTickedSavedAndRestoredAndTheFirstStandardSizeIsTheDefault() {
        NewPhotoActivity activity = open("");
        // With nothing saved yet, the first standard size at row 3 is ticked.
        assertTrue(ticked(activity.recyclerView, 3));
        row(activity.recyclerView, 4).performClick();
        later();
        // Passport's id is 2, as the gallery test also shows; later() lets the tap's work finish
        // before the preference is read.
        assertEquals(2, activity.getSharedPreferences("sharedPreferences", 0).getInt("selectedDimensionId", -1));
        assertTrue(ticked(activity.recyclerView, 4));
        assertFalse(ticked(activity.recyclerView, 3));
        // A newly opened form reads the saved id back and ticks the same row.
        assertTrue(ticked(open("").recyclerView, 4));
    }

    @Test
    public void aGalleryImageBecomesAPhotoOfTheChosenSize() throws Exception {
        NewPhotoActivity activity = open("Ana");
        ShadowActivity screen = shadowOf(activity);
        row(activity.recyclerView, 4).performClick(); // Passport, 35 x 45 mm
        shadowOf(app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        takePhoto(activity, true);
        // The pick goes out as a chooser whose EXTRA_INTENT holds the ACTION_PICK intent.
        IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);
        assertEquals(Intent.ACTION_PICK, ((Intent) pick.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        File image = new File(activity.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(image)) {
            // The image is 400 x 300 and landscape, so the portrait 35:45 ratio checked at the end
            // can only come from the crop.
            Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));

        IntentForResult crop = screen.getNextStartedActivityForResult();
        // 69 is the uCrop request code; the crop runs in a real UCropActivity and its result is
        // passed back unchanged.
        assertEquals(69, crop.requestCode);
        ShadowActivity cropper = shadowOf(start(UCropActivity.class, crop.intent));
        screen.receiveResult(crop.intent, cropper.getResultCode(), cropper.getResultIntent());
        settle();
        assertEquals(Activity.RESULT_OK, screen.getResultCode());
        Photo photo = CustomSizeTest.photo();
        assertEquals("Ana", photo.name);
        assertEquals(2, photo.dimensionId);
        assertEquals(1, photo.paperId);
        BitmapFactory.Options file = new BitmapFactory.Options();
        file.inJustDecodeBounds = true;
        // inJustDecodeBounds reads only the width and height, which is enough to check the ratio:
        // 35 / 45 is about 0.78.
        BitmapFactory.decodeFile(PhotoManager.getPhotosDirectory(activity) + photo.fileName, file);
        assertEquals(35f / 45f, file.outWidth / (float) file.outHeight, 0.01f);
    }

    @Test
    public void anEmptyNameIsRefused() {
        NewPhotoActivity activity = open("");
        takePhoto(activity, false);
        // An empty name stops the flow at an alert, before the bottom menu is ever built.
        assertEquals(activity.getString(R.string.new_photo_photo_name_message), alertMessage());
        assertNull(PhotoPicker.instance.addPhotoDialog);
    }

    @Test
    public void aCustomSizeMadeFromTheFormHasTheValuesEnteredAndIsListed() {
        NewPhotoActivity activity = open("");
        row(activity.recyclerView, 7).performClick();
        IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        // The custom size screen is requested with request code 1.
        assertEquals(1, create.requestCode);
        CustomSizeActivity screen = start(CustomSizeActivity.class, create.intent);
        RecyclerView list = screen.recyclerView;
        drag(list, 2, 60000); // width 2 + 6 cm: the height 4 grows to 8 / 1.67, the ratio limit
        tap(list, 3, R.id.sliderItemButtonPlus); // height + 0.1 cm
        assertEquals("4.9 cm", label(list, R.id.textViewCustomSizeHeight));
        View preview = row(list, 0).findViewById(R.id.imageViewContainerCustomSize);
        // The preview keeps the ratio of the size: 8 / 4.9 is about 1.63.
        assertEquals(8f / 4.9f, preview.getLayoutParams().width / (float) preview.getLayoutParams().height, 0.01f);
        create(screen, 6, "Mine");

        answer(activity, create, screen);
        // The new size takes row 7, and the create row moves down to 8.
        assertEquals("Mine (8 x 4.9 cm)", text(activity.recyclerView, 7));
        // Index 3 is the first size after the seeded ones.
        Dimension size = onWorker(() -> PhotoManager.instance.database.dimensionDao().getAll().get(3));
        assertTrue(size.custom);
        assertEquals(4.9f, size.height, 0.001f);
    }

    @Test
    public void aCustomSizeInUseIsNotDeletedAndOneNotInUseIs() throws Exception {
        awaitSeeded();
        // These add two custom sizes, "Used" and then "Free", at rows 7 and 8; the stored photo is
        // what must keep "Used" from being deleted.
        onWorker(() -> PhotoManager.instance.createPhotoSize(5, 5, PhotoManager.instance.findUnitById(1), "Used", true));
        onWorker(() -> PhotoManager.instance.createPhotoSize(6, 6, PhotoManager.instance.findUnitById(1), "Free", true));
        CustomSizeTest.storePhoto(4, 1);
        NewPhotoActivity activity = open("");
        RecyclerView list = activity.recyclerView;
        // A standard size does not accept the swipe.
        assertFalse(swipeLeft(list, 3)); // a standard size
        row(list, 8).performClick(); // "Free" becomes the selected size
        later();

        // This is a live record of redrawn positions, filled in as the dialogs close.
        List<Integer> redrawn = redrawn(list);
        assertTrue(swipeLeft(list, 7));
        assertEquals(activity.getString(R.string.new_photo_delete_custom_photo_size_message), alertMessage());
        ok();
        assertEquals(List.of(7), redrawn); // OK puts the row back
        assertTrue(swipeLeft(list, 7));
        back();
        assertEquals(List.of(7, 7), redrawn); // and so does leaving the dialog

        // "Free" is not in use, so the swipe deletes it without the dialog being answered, and the
        // create row moves up to 8.
        assertTrue(swipeLeft(list, 8));
        assertEquals(activity.getString(R.string.new_photo_create_custom_size), text(list, 8));
        // Deleting the selected size falls back to the first standard size and resets the saved id
        // to -1.
        assertTrue(ticked(list, 3));
        assertEquals(-1, activity.getSharedPreferences("sharedPreferences", 0).getInt("selectedDimensionId", 0));
        assertEquals("Used", onWorker(() -> PhotoManager.instance.database.dimensionDao().getAll()).get(3).title);
        // This leaves the three seeded sizes plus "Used".
        assertEquals(4, onWorker(() -> PhotoManager.instance.database.dimensionDao().getAll()).size());
    }
}
