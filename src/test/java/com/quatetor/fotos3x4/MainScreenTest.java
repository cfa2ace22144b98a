/*
 * Drives MainActivity under Robolectric with photos stored through Room. It covers the grid and
 * its thumbnails, taps, long presses and edit mode, renaming through a dialog, deleting files and
 * rows, the add button and its activity result, the photo event, and the banner and interstitial
 * for free and pro users. Each activity is started through a controller kept in a list so it can
 * be torn down after the test. animate advances the main looper past the UI delays before state is
 * checked.
 */
package com.quatetor.fotos3x4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.gms.ads.LoadAdError;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main screen's list, opening, selecting, renaming and deleting photos, the FAB, the event and ads. */
public class MainScreenTest extends AppTest {
    private final List<ActivityController<MainActivity>> controllers = new ArrayList<>();

    @After
    public void destroyActivities() {
        // Unregisters them from the process-wide EventBus and the billing listeners.
        for (ActivityController<MainActivity> c : controllers) c.pause().stop().destroy();
    }

    /**
     * Ana is stored borderless with a plain file and a "_noBackground" file of different heights,
     * so the thumbnail's height shows which file was loaded; Bob has no file.
     */
    @Test
    public void theListShowsTheSavedPhotosWithTitlesAndThumbnailsAndRepairsTheirDates() throws Exception {
        awaitSeeded();
        insert("Ana", true);
        insert("Bob");
        writeBitmap("Ana.jpg", 30, 40);
        writeBitmap("Ana.jpg_noBackground", 50, 60);

        MainActivity a = start();

        // 320 px wide at mdpi: 3 columns of 106 px, each at most 150 dp.
        assertEquals(3, ((GridLayoutManager) a.recyclerView.getLayoutManager()).getSpanCount());
        assertEquals(106, a.thumbnailWidth);
        assertEquals(Arrays.asList("Ana", "Bob"), titles(a));
        // The borderless photo shows its 50x60 "_noBackground" file.
        Bitmap thumbnail = ((BitmapDrawable) row(a, 0).imageView.getDrawable()).getBitmap();
        assertEquals(60, thumbnail.getHeight());
        assertEquals(View.INVISIBLE, a.findViewById(R.id.textViewInstructionsMain).getVisibility());
        assertTrue(a.editMenuItem.isEnabled());
        // The null slot dates were repaired and saved as updates, so both rows are still there.
        List<Photo> saved = rows();
        assertEquals(2, saved.size());
        for (Photo p : saved) {
            assertNotNull(p.creationDate2);
            assertNotNull(p.creationDate3);
            assertNotNull(p.creationDate4);
        }
    }

    /**
     * awaitSeeded only waits for the seed tables and no photo is inserted, so the photo table
     * stays empty.
     */
    @Test
    public void anEmptyListShowsTheInstructionsAndDisablesTheEditItem() {
        awaitSeeded();
        MainActivity a = start();
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.findViewById(R.id.textViewInstructionsMain).getVisibility());
        assertFalse(a.editMenuItem.isEnabled());
    }

    /**
     * The long press leaves Ana selected, so the tap must clear that selection before it opens
     * PhotoActivity with request code 2. The row is then renamed in the database behind the
     * screen: a cancelled result keeps the old title, showing that no reload happened, while an OK
     * result reloads the list and shows the new name.
     */
    @Test
    public void tappingAPhotoClearsTheSelectionAndOpensItAndItsResultReloadsTheList() {
        awaitSeeded();
        insert("Ana");
        MainActivity a = start();
        Photo ana = rows().get(0);
        row(a, 0).imageView.performLongClick();
        animate();

        // The tap clears the selection first.
        row(a, 0).imageView.performClick();
        animate();
        assertTrue(a.selectedPositions.isEmpty());
        assertEquals(View.VISIBLE, row(a, 0).imageView.getVisibility());
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(PhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(2, started.requestCode);
        assertEquals(ana.photoId, ((Photo) started.intent.getParcelableExtra("photo")).photoId);

        ana.name = "Ana 2";
        onWorker(() -> { PhotoManager.instance.database.photoDao().updatePhoto(ana); return null; });
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals(Arrays.asList("Ana"), titles(a));
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(Arrays.asList("Ana 2"), titles(a));
    }

    /**
     * With two photos, a long press selects just that row and leaves edit mode off, and a long
     * press on the selected row's delete icon deselects it. The edit item selects every row and
     * turns into Done; pressing it again clears them all and goes back to Edit.
     */
    @Test
    public void aLongPressSelectsAndDeselectsARowAndTheEditItemSelectsAndClearsEveryRow() {
        awaitSeeded();
        insert("Ana");
        insert("Bob");
        MainActivity a = start();

        row(a, 0).imageView.performLongClick();
        animate();
        assertEquals(Arrays.asList(0), a.selectedPositions);
        assertEquals(View.VISIBLE, row(a, 0).deleteImageView.getVisibility());
        assertFalse(a.editMode);
        // A long press on another row replaces the selection.
        row(a, 1).imageView.performLongClick();
        animate();
        assertEquals(Arrays.asList(1), a.selectedPositions);
        assertEquals(View.VISIBLE, row(a, 0).imageView.getVisibility());
        row(a, 1).deleteImageView.performLongClick();
        animate();
        assertTrue(a.selectedPositions.isEmpty());
        assertEquals(View.VISIBLE, row(a, 1).imageView.getVisibility());

        shadowOf(a).clickMenuItem(R.id.action_edit);
        animate();
        assertTrue(a.editMode);
        assertEquals(Arrays.asList(0, 1), a.selectedPositions);
        assertEquals("Done", a.editMenuItem.getTitle().toString());
        assertEquals(View.VISIBLE, row(a, 0).deleteImageView.getVisibility());
        assertEquals(View.VISIBLE, row(a, 1).deleteImageView.getVisibility());
        shadowOf(a).clickMenuItem(R.id.action_edit);
        animate();
        assertFalse(a.editMode);
        assertTrue(a.selectedPositions.isEmpty());
        assertEquals("Edit", a.editMenuItem.getTitle().toString());
        assertEquals(View.VISIBLE, row(a, 1).imageView.getVisibility());
    }

    /**
     * With a single photo, selecting it selects every row, so a long press starts edit mode just
     * as the edit item would, and a long press on its delete icon ends it.
     */
    @Test
    public void aLongPressOnTheOnlyPhotoStartsEditModeAndInEditModeLeavesIt() {
        awaitSeeded();
        insert("Ana");
        MainActivity a = start();
        row(a, 0).imageView.performLongClick();
        animate();
        assertTrue(a.editMode);
        assertEquals("Done", a.editMenuItem.getTitle().toString());
        row(a, 0).deleteImageView.performLongClick();
        animate();
        assertFalse(a.editMode);
        assertEquals("Edit", a.editMenuItem.getTitle().toString());
        assertEquals(View.VISIBLE, row(a, 0).imageView.getVisibility());
    }

    /**
     * The selected row's title opens a dialog holding the current name; OK saves the new name,
     * clears the selection and shows the name in place.
     */
    @Test
    public void aRenameIsShownAndSurvivesAReload() {
        awaitSeeded();
        insert("Ana");
        insert("Bob");
        MainActivity a = start();
        row(a, 1).imageView.performLongClick();
        animate();

        row(a, 1).titleView.performClick();
        AlertDialog dialog = dialog();
        EditText name = editText(dialog.getWindow().getDecorView());
        assertEquals("Bob", name.getText().toString());
        name.setText("Carla");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        animate();

        assertEquals(Arrays.asList("Ana", "Carla"), titles(a));
        assertTrue(a.selectedPositions.isEmpty());
        assertEquals(View.VISIBLE, row(a, 1).imageView.getVisibility());
        // Saved as an update of the row, so a reload and a new screen still show it.
        a.loadPhotos();
        settle();
        assertEquals(Arrays.asList("Ana", "Carla"), titles(a));
        assertEquals(Arrays.asList("Ana", "Carla"), titles(start()));
    }

    /**
     * A title tap does nothing on an unselected row. In edit mode, OK with an empty name keeps
     * both the title and the mode. Cancel ends edit mode, clears the selection and leaves the
     * stored name unchanged.
     */
    @Test
    public void renameAsksOnlyForASelectedRowAndAnEmptyNameOrCancelKeepsTheTitle() {
        awaitSeeded();
        insert("Ana");
        insert("Bob");
        MainActivity a = start();
        row(a, 0).titleView.performClick();
        // No dialog has been shown in this test yet, so the latest dialog is null.
        assertNull(ShadowDialog.getLatestDialog());

        shadowOf(a).clickMenuItem(R.id.action_edit);
        animate();
        row(a, 0).titleView.performClick();
        AlertDialog dialog = dialog();
        editText(dialog.getWindow().getDecorView()).setText("");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Ana", row(a, 0).titleView.getText().toString());
        assertTrue(a.editMode);

        row(a, 0).titleView.performClick();
        dialog = dialog();
        editText(dialog.getWindow().getDecorView()).setText("Carla");
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        animate();
        assertFalse(a.editMode);
        assertTrue(a.selectedPositions.isEmpty());
        assertEquals(Arrays.asList("Ana", "Bob"), titles(a));
        assertEquals("Ana", rows().get(0).name);

        // A rename in edit mode also leaves it.
        shadowOf(a).clickMenuItem(R.id.action_edit);
        animate();
        row(a, 1).titleView.performClick();
        dialog = dialog();
        editText(dialog.getWindow().getDecorView()).setText("Dora");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        animate();
        assertFalse(a.editMode);
        assertTrue(a.selectedPositions.isEmpty());
        assertEquals("Dora", rows().get(1).name);
    }

    /**
     * Both rows are selected through the edit item. Deleting Ana removes her file and row, and
     * PhotoAdapterCallback shifts Bob's selection from 1 to 0, so edit mode stays on. Deleting Bob
     * empties the list, which ends edit mode, disables the edit item and shows the instructions.
     */
    @Test
    public void yesDeletesTheFileAndTheRowAndTheListFollows() throws Exception {
        awaitSeeded();
        insert("Ana");
        insert("Bob");
        writeBitmap("Ana.jpg", 30, 40);
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.action_edit);
        animate();

        row(a, 0).deleteImageView.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        animate();

        assertFalse(file("Ana.jpg").exists());
        assertEquals(1, rows().size());
        assertEquals("Bob", rows().get(0).name);
        assertEquals(Arrays.asList("Bob"), titles(a));
        // Bob moved up and is still selected, so edit mode goes on.
        assertEquals(Arrays.asList(0), a.selectedPositions);
        assertTrue(a.editMode);

        row(a, 0).deleteImageView.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        animate();
        assertTrue(rows().isEmpty());
        assertEquals(0, a.recyclerView.getAdapter().getItemCount());
        assertFalse(a.editMode);
        assertFalse(a.editMenuItem.isEnabled());
        assertEquals(View.VISIBLE, a.findViewById(R.id.textViewInstructionsMain).getVisibility());
    }

    /**
     * When the file cannot be deleted the callback is told false, so the row, the selection and
     * edit mode all stay; No then leaves edit mode without deleting anything.
     */
    @Test
    public void aFileThatCannotBeDeletedKeepsThePhotoAndNoLeavesEditMode() {
        awaitSeeded();
        insert("Ana");
        // A non-empty directory in the photo's place exists and cannot be deleted.
        assertTrue(file("Ana.jpg").mkdirs());
        assertTrue(new File(file("Ana.jpg"), "x").mkdir());
        MainActivity a = start();
        shadowOf(a).clickMenuItem(R.id.action_edit);
        animate();

        row(a, 0).deleteImageView.performClick();
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        animate();
        assertEquals(1, rows().size());
        assertEquals(Arrays.asList("Ana"), titles(a));
        assertTrue(a.editMode);

        row(a, 0).deleteImageView.performClick();
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        animate();
        assertFalse(a.editMode);
        assertTrue(a.selectedPositions.isEmpty());
        assertEquals("Edit", a.editMenuItem.getTitle().toString());
        assertEquals(View.VISIBLE, row(a, 0).imageView.getVisibility());
        assertEquals(1, rows().size());
    }

    /**
     * The add button clears the selection and starts NewPhotoActivity with request code 1. Carla
     * is inserted behind the screen, so only the reload triggered by the OK result can show her.
     * The same result replaces the interstitial, and calling onActivityResult directly with no ad
     * loaded loads one.
     */
    @Test
    public void theFabClearsTheSelectionAndStartsANewPhotoWhoseResultReloadsTheListAndShowsTheInterstitial() {
        awaitSeeded();
        insert("Ana");
        insert("Bob");
        MainActivity a = start();
        assertNotNull(a.interstitialAd);
        row(a, 0).imageView.performLongClick();
        animate();
        a.findViewById(R.id.fab).performClick();
        animate();
        assertTrue(a.selectedPositions.isEmpty());
        assertEquals(View.VISIBLE, row(a, 0).imageView.getVisibility());
        IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(NewPhotoActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1, started.requestCode);

        insert("Carla");
        // The ad held before the result is kept to compare against the one loaded after it.
        Object shown = a.interstitialAd;
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, null);
        settle();
        assertEquals(Arrays.asList("Ana", "Bob", "Carla"), titles(a));
        // The shown ad was let go and the next one loaded.
        assertNotNull(a.interstitialAd);
        assertNotSame(shown, a.interstitialAd);

        // With no ad loaded, the result loads one.
        a.interstitialAd = null;
        // Called directly with the new-photo request code, so no started intent is needed.
        a.onActivityResult(1, Activity.RESULT_OK, null);
        settle();
        assertNotNull(a.interstitialAd);
    }

    /**
     * The photo is inserted after the screen has loaded, so only the reload caused by the event
     * can add it.
     */
    @Test
    public void aPhotoEventReloadsTheList() {
        awaitSeeded();
        MainActivity a = start();
        insert("Ana");
        EventBus.getDefault().post(new PhotoEvent(rows().get(0).photoId));
        settle();
        assertEquals(Arrays.asList("Ana"), titles(a));
    }

    /**
     * The free version's banner and interstitial wait for billing set-up. Before set-up,
     * lastResponseCode is still -1 and no interstitial exists. After set-up, the banner's minimum
     * height becomes the list's bottom padding, and a load failure pads the list again.
     */
    @Test
    public void theFreeVersionLoadsTheBannerWhenBillingIsSetUpAndPadsTheListOnLoadAndOnFailure() {
        // Created before billing set-up has answered: the ads wait for it.
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).create();
        controllers.add(c);
        MainActivity a = c.get();
        assertEquals(-1, BillingManager.instance.lastResponseCode);
        assertNull(a.interstitialAd);
        // The minimum height gives the expected padding a known value of 50.
        a.adView.setMinimumHeight(50);
        awaitSeeded();
        c.start().postCreate(null).resume().visible();
        settle();
        assertEquals(View.VISIBLE, a.adView.getVisibility());
        assertEquals(50, a.recyclerView.getPaddingBottom());
        assertNotNull(a.interstitialAd);

        // Padding is reset first, so the 50 seen after the failure comes from the failure handler.
        a.recyclerView.setPadding(0, 0, 0, 0);
        new MainActivityHolder(a).onAdFailedToLoad(new LoadAdError("no fill"));
        settle();
        assertEquals(50, a.recyclerView.getPaddingBottom());
    }

    /**
     * The pro flag is written after two screens are up. Resuming the first screen drops its
     * adView, hides the banner and removes the padding. The second keeps its banner until a
     * verified-purchase callback reaches it, and a screen started afterwards has neither banner
     * nor interstitial.
     */
    @Test
    public void theProVersionHidesTheBannerOnResumeOnAPurchaseCallbackAndAtStart() {
        awaitSeeded();
        MainActivity a = start();
        MainActivity b = start();
        a.recyclerView.setPadding(0, 0, 0, 50);
        setPro();
        controllers.get(0).pause().resume();
        assertNull(a.adView);
        assertEquals(View.GONE, a.findViewById(R.id.adView).getVisibility());
        assertEquals(0, a.recyclerView.getPaddingBottom());
        assertEquals(View.VISIBLE, b.adView.getVisibility());
        // The billing manager tells its listeners of a verified purchase.
        for (BillingManager.PurchaseListener listener : BillingManager.instance.listeners) listener.onPurchaseVerified(true, true);
        assertNull(b.adView);
        assertEquals(View.GONE, b.findViewById(R.id.adView).getVisibility());

        MainActivity c = start();
        assertNull(c.adView);
        assertEquals(View.GONE, c.findViewById(R.id.adView).getVisibility());
        assertNull(c.interstitialAd);
    }

    /**
     * Passing any argument marks the photo borderless; the file name is the title plus .jpg,
     * matching the files writeBitmap makes.
     */
    private void insert(String title, boolean... borderless) {
        Photo p = new Photo();
        p.name = title;
        p.borderless = borderless.length > 0;
        p.fileName = title + ".jpg";
        p.paperId = 1;
        p.dimensionId = 1;
        onWorker(() -> { PhotoManager.instance.database.photoDao().insertPhoto(p); return null; });
    }

    private List<Photo> rows() {
        return onWorker(() -> PhotoManager.instance.database.photoDao().getAllPhotos());
    }

    /**
     * Each started activity is settled, so the work its start-up posted has already run.
     */
    private MainActivity start() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        controllers.add(c);
        settle();
        return c.get();
    }

    /**
     * The directory is created on demand, so tests can write files before any screen has run.
     */
    private static File file(String name) {
        File dir = new File(PhotoManager.getPhotosDirectory(RuntimeEnvironment.getApplication()));
        dir.mkdirs();
        return new File(dir, name);
    }

    private static void writeBitmap(String name, int width, int height) throws Exception {
        // PNG data is written under .jpg names; bitmap decoding reads the data, not the extension.
        try (FileOutputStream out = new FileOutputStream(file(name))) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs what is due within the flip animation (400 ms) and the 250 ms delays. */
    private static void animate() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        settle();
    }

    /**
     * Returns null for a position that has no laid-out holder.
     */
    private static MainActivity.PhotoAdapter.PhotoViewHolder row(MainActivity a, int position) {
        return (MainActivity.PhotoAdapter.PhotoViewHolder) a.recyclerView.findViewHolderForAdapterPosition(position);
    }

    private static List<String> titles(MainActivity a) {
        List<String> titles = new ArrayList<>();
        // Every position is read through its holder, so all rows must be laid out.
        for (int i = 0; i < a.recyclerView.getAdapter().getItemCount(); i++) titles.add(row(a, i).titleView.getText().toString());
        return titles;
    }

    private static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Depth-first search of the view tree for the first EditText, or null when there is none.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private void setPro() {
        // commit writes synchronously, so the next resume or start already sees the pro flag.
        app().getSharedPreferences(app().getString(R.string.preferences), 0).edit().putBoolean("versionpro", true).commit();
    }
}
