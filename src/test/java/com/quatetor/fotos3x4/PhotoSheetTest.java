/*
 * Drives PhotoActivity, the photo sheet editor, on a photo stored the way the app stores one, then
 * checks its exports and the rate prompt. storePhoto imports a generated JPEG and inserts the
 * Photo on the worker. open starts the editor with that Photo as its "photo" extra and settles.
 * Each test then taps rows found by adapter position and reads the outcome back from the database
 * through stored(), from the preview container, or from the files written to the cache directory.
 * Exports are checked by their bytes: PDF operators are counted as text, and the JPEG's size and
 * JFIF density are read from its header.
 */
package com.quatetor.fotos3x4;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.core.content.FileProvider;

import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * The photo sheet editor on a photo stored as the app stores one, and its exports.
 * Row positions are those with the background-removal rows shown (the remote config default).
 */
@Config(shadows = ShadowPdfDocument.class)
public class PhotoSheetTest extends AppTest {
    /** FileProvider keeps each authority's folders for the process; each test's app has new ones. */
    @Before
    public void forgetFileProviderFolders() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /** "Ana", a 3x4 cm photo on A4 stored as NewPhotoActivity stores one from a picked JPEG. */
    Photo storePhoto(int copies, boolean single) throws Exception {
        awaitSeeded();
        // At 300 x 400 the image has the 3:4 shape of the first seeded size, which the photo is
        // given below.
        File jpg = new File(app().getCacheDir(), "in.jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            Bitmap.createBitmap(300, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The returned name is relative to PhotoManager.getPhotosDirectory, the same way the
        // editor's fileName fields are resolved elsewhere in this class.
        String file = PhotoManager.instance.importImageFile(app(), jpg.getPath());
        return onWorker(() -> {
            Photo p = new Photo();
            p.name = "Ana";
            p.fileName = file;
            p.count = copies;
            p.singlePhoto = single;
            // Index 0 of each table is the first seeded entry, 3 x 4 cm and A4, as the title and
            // paper rows checked below show.
            p.dimensionId = PhotoManager.instance.database.dimensionDao().getAll().get(0).uid;
            p.paperId = PhotoManager.instance.database.getPaperDao().getAll().get(0).uid;
            p.creationDate = new Date();
            // The other three creation dates are set to the epoch rather than left null.
            p.creationDate2 = p.creationDate3 = p.creationDate4 = new Date(0);
            p.spacing = 0.25f;
            p.useMargins = true;
            p.calibration = 1f;
            PhotoManager.instance.database.photoDao().insertPhoto(p);
            return stored();
        });
    }

    PhotoActivity open(Photo photo) {
        // setup() runs create, start and resume, so the list is laid out before settle drains the
        // pending work.
        PhotoActivity a = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(app(), PhotoActivity.class).putExtra("photo", photo)).setup().get();
        settle();
        return a;
    }

    static Photo stored() {
        // Every test stores exactly one photo, so index 0 is that photo as last saved.
        return onWorker(() -> PhotoManager.instance.database.photoDao().getAllPhotos().get(0));
    }

    void setPro() {
        // commit writes synchronously, so the pro flag is already set when the next screen or
        // callback reads it.
        app().getSharedPreferences(app().getString(R.string.preferences), 0).edit().putBoolean("versionpro", true).commit();
    }

    static PhotoActivity.PhotoOptionsAdapter.OptionViewHolder row(PhotoActivity a, int position) {
        return (PhotoActivity.PhotoOptionsAdapter.OptionViewHolder) a.recyclerView.findViewHolderForAdapterPosition(position);
    }

    /** Taps the row of a bottom menu that shows the label. */
    static void choose(BottomMenuDialog menu, String label) {
        settle();
        // Only rows attached to the menu's list are searched.
        for (int i = 0; i < menu.recyclerView.getChildCount(); i++) {
            View item = menu.recyclerView.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.textViewBottomMenuItem)).getText().toString())) {
                item.performClick();
                settle();
                return;
            }
        }
        fail("no menu row " + label);
    }

    // The editor

    static final int SINGLE = 1, DATE = 2, THUMBS = 6, PAPER = 9, COPIES = 11, SPACING = 13, MARGINS = 15, CALIBRATION = 17;

    /** The preview sheet's photos (a frame per copy after the paper's image view). */
    static int sheet(PhotoActivity a) {
        // Child 0 is the paper's image view, so the remaining children are the copies drawn.
        return a.customSizeImageContainer.getChildCount() - 1;
    }

    static String text(PhotoActivity a, int position) {
        return row(a, position).viewSectionTitleTextView.getText().toString();
    }

    static int rows(PhotoActivity a) {
        return a.recyclerView.getAdapter().getItemCount();
    }

    @Test
    public void opensWithTitleRowsAndSheet() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        assertEquals("Ana (3 x 4 cm)", a.getSupportActionBar().getTitle().toString());
        // A multi-photo sheet has 19 rows; single-photo mode cuts this to 8.
        assertEquals(19, rows(a));
        assertEquals("A4 (210 x 297 mm)", text(a, PAPER));
        assertEquals(1, sheet(a));
        // The header appears only after a delay, so the clock is moved on 250 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertEquals(View.VISIBLE, a.headerViewContainer.getVisibility());
    }

    @Test
    public void copiesStayWithinTheirLimitsAndAreSaved() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        // Two taps up from 1 copy give 3, and the editor sets RESULT_OK once something changes.
        for (int i = 0; i < 2; i++) row(a, COPIES).viewButtonPlus.performClick();
        settle();
        assertEquals("3", text(a, COPIES));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // Five taps down from 3 stop at the floor of 1 instead of reaching -2.
        for (int i = 0; i < 5; i++) row(a, COPIES).viewButtonMinus.performClick();
        settle();
        assertEquals(1, stored().count);
        // Forty taps up from 1 would reach 41, but the count stops at 32, and the sheet draws each
        // copy.
        for (int i = 0; i < 40; i++) row(a, COPIES).viewButtonPlus.performClick();
        settle();
        assertEquals(32, stored().count);
        assertEquals(32, sheet(a));
    }

    @Test
    public void singlePhotoDropsAndBringsBackTheRows() throws Exception {
        PhotoActivity a = open(storePhoto(2, false));
        // Turning single photo on is saved, and the sheet draws one photo even though two copies
        // are stored.
        row(a, SINGLE).viewSwitch.performClick();
        settle();
        assertTrue(stored().singlePhoto);
        assertEquals(8, rows(a));
        assertEquals(1, sheet(a));
        row(a, SINGLE).viewSwitch.performClick();
        settle();
        assertEquals(19, rows(a));
        assertEquals(2, sheet(a));
    }

    @Test
    public void printingTheDateLabelsThePhotos() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        row(a, DATE).viewSwitch.performClick();
        settle();
        assertTrue(stored().includeDate);
        // The date label is the second child of the first photo's frame, after its image.
        assertTrue(((FrameLayout) a.customSizeImageContainer.getChildAt(1)).getChildAt(1) instanceof TextView);
    }

    public static class Events {
        final List<Integer> ids = new ArrayList<>();
        @Subscribe
        public void on(PhotoEvent e) { ids.add(e.photoId); }
    }

    @Test
    public void slotPhotoIsAddedSelectedAndRemoved() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        Events events = new Events();
        EventBus.getDefault().register(events);
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        // The second slot's thumbnail opens a menu through exportDialog, and "Add" then opens the
        // picker's own bottom menu.
        row(a, THUMBS).viewPhotoThumbnail2.performClick();
        choose(a.exportDialog, "Add");
        choose(PhotoPicker.instance.addPhotoDialog, "Gallery");
        assertEquals(2, shadowOf(a).getNextStartedActivityForResult().requestCode);
        // The picked image is the stored photo's own file, handed back as if it had been chosen in
        // the gallery.
        a.onActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(PhotoManager.getPhotosDirectory(a) + a.photo.fileName))));
        Intent crop = shadowOf(a).getNextStartedActivityForResult().intent;
        // A real UCropActivity runs the crop intent, and its result code and intent are what the
        // editor receives.
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        a.onActivityResult(UCrop.REQUEST_CROP, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        settle();
        // The subscriber is unregistered before the checks, so later posts do not add to ids.
        EventBus.getDefault().unregister(events);
        File added = new File(PhotoManager.getPhotosDirectory(a) + stored().fileName2);
        assertTrue(added.exists());
        // The new slot starts with one copy, and the sheet now draws two photos.
        assertEquals(1, stored().count2);
        assertEquals(2, sheet(a));
        assertEquals(a.photo.photoId, (int) events.ids.get(0));
        // Two taps down from 1 stop at 0: an added slot may print no copies, while the main photo
        // keeps at least 1.
        for (int i = 0; i < 2; i++) row(a, COPIES + 1).viewButtonMinus.performClick();
        settle();
        assertEquals(0, stored().count2);

        // In single-photo mode the thumbnail menu offers Select, which sets selectedIndex to the
        // slot, 1 for the second.
        row(a, SINGLE).viewSwitch.performClick();
        row(a, THUMBS).viewPhotoThumbnail2.performClick();
        choose(a.exportDialog, "Select");
        assertEquals(1, a.selectedIndex);
        row(a, THUMBS).viewPhotoThumbnail2.performClick();
        // Removing the selected slot moves the selection back to the main photo at 0, clears
        // fileName2 and deletes the file.
        choose(a.exportDialog, "Remove");
        settle();
        assertEquals(0, a.selectedIndex);
        assertNull(stored().fileName2);
        assertFalse(added.exists());
    }

    @Test
    public void removingAnEarlierSlotKeepsTheLaterSelectedPhotoSelected() throws Exception {
        Photo p = storePhoto(1, true);
        File dir = new File(PhotoManager.getPhotosDirectory(app()));
        // Two copies of the main image fill slots 2 and 3 under the names "one" and "two".
        for (String slot : new String[]{"one", "two"}) Files.copy(new File(dir, p.fileName).toPath(), new File(dir, slot).toPath());
        p.fileName2 = "one";
        p.fileName3 = "two";
        // As with every database call in these tests, the update runs on the worker.
        onWorker(() -> { PhotoManager.instance.database.photoDao().updatePhoto(p); return null; });
        PhotoActivity a = open(stored());
        row(a, THUMBS).viewPhotoThumbnail3.performClick();
        choose(a.exportDialog, "Select");
        // Slot 3 is selected at index 2; removing slot 2 shifts "two" down into fileName2, and the
        // selection follows it to 1.
        row(a, THUMBS).viewPhotoThumbnail2.performClick();
        choose(a.exportDialog, "Remove");
        settle();
        assertEquals("two", stored().fileName2);
        assertEquals(1, a.selectedIndex);
    }

    @Test
    public void paperRowOpensThePaperListAndItsAnswerReloads() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        row(a, PAPER).itemView.performClick();
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        // The started class and the request code 1 are checked together in one string.
        assertEquals(PaperSizeActivity.class.getName() + " 1", started.intent.getComponent().getClassName() + " " + started.requestCode);
        Photo chosen = started.intent.getParcelableExtra("photo");
        // The answer from the paper list is built here: the same photo carrying the id of the
        // third paper.
        chosen.paperId = onWorker(() -> PhotoManager.instance.database.getPaperDao().getAll().get(2).uid);
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra("photo", chosen));
        settle();
        assertEquals("Photo paper (10 x 15 cm)", text(a, PAPER));
        // The 10 x 15 cm paper holds at most 8 copies of the 3 x 4 cm photo.
        assertEquals(8, a.maxPhotos);
    }

    @Test
    public void spacingAndMarginsAreSavedAndTrimTheCopies() throws Exception {
        PhotoActivity a = open(storePhoto(32, false));
        // A progress of 10000 takes the spacing to its top value of 1, and it is saved at once.
        row(a, SPACING).viewSeekBar.setProgress(10000);
        settle();
        assertEquals(1f, stored().spacing, 0.0001f);
        // With the wider spacing only 20 copies fit, so the 32 stored copies are cut to 20.
        assertEquals(20, stored().count);
        assertEquals(20, sheet(a));
        row(a, MARGINS).viewSwitch.performClick();
        settle();
        assertFalse(stored().useMargins);
        // Without margins the A4 sheet fits 28 copies.
        assertEquals(28, a.maxPhotos);
    }

    @Test
    public void calibrationStepsWithinItsLimitsAndScalesTheSheet() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        // Each step is 0.001, shown as a percentage with one decimal.
        row(a, CALIBRATION).viewButtonPlus.performClick();
        settle();
        assertEquals("100.1%", text(a, CALIBRATION));
        // The scale is applied to the drawn photo, not only saved.
        assertEquals(1.001f, a.customSizeImageContainer.getChildAt(1).getScaleX(), 0.00001f);
        // Another 300 steps up from 1.001 would give 1.301, but the value stops at 1.25.
        for (int i = 0; i < 300; i++) row(a, CALIBRATION).viewButtonPlus.performClick();
        settle();
        assertEquals(1.25f, stored().calibration, 0.001f);
        // 600 steps down from 1.25 would give 0.65, but the value stops at 0.75.
        for (int i = 0; i < 600; i++) row(a, CALIBRATION).viewButtonMinus.performClick();
        settle();
        assertEquals(0.75f, stored().calibration, 0.001f);
    }

    @Test
    public void bannerShowsForFreeOnly() throws Exception {
        PhotoActivity free = open(storePhoto(1, false));
        assertEquals(View.VISIBLE, free.findViewById(R.id.adView).getVisibility());
        setPro();
        // The purchase callback hides the banner on a screen that is already open, and a newly
        // opened one starts without it.
        free.onPurchaseVerified(true, false);
        assertEquals(View.GONE, free.findViewById(R.id.adView).getVisibility());
        assertEquals(View.GONE, open(stored()).findViewById(R.id.adView).getVisibility());
    }

    // Exports, watermark and rate prompt

    static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";

    static BottomMenuDialog saveMenu(PhotoActivity a) {
        // clickMenuItem fires the action bar's save item the way a tap would.
        shadowOf(a).clickMenuItem(R.id.action_save);
        settle();
        return a.exportDialog;
    }

    int rateEvents() {
        // These are the rate manager's preference file and its key for the count of recorded
        // events.
        return app().getSharedPreferences("__rateManagerPreferencesKey", 0).getInt("__rateManagerEventsCountKey", 0);
    }

    static byte[] exported(PhotoActivity a, String name) throws Exception {
        return Files.readAllBytes(new File(a.getCacheDir(), name).toPath());
    }

    /** How often the exported PDF holds the line. */
    static int inPdf(PhotoActivity a, String line) throws Exception {
        // Pattern.quote makes the brackets and parentheses match literally, and limit -1 keeps a
        // trailing empty piece, so the number of pieces minus one equals the number of
        // occurrences.
        return new String(exported(a, "Ana.pdf")).split(Pattern.quote(line), -1).length - 1;
    }

    /** The chooser's request code, then its ACTION_SEND's type and stream. */
    static String shared(PhotoActivity a) {
        ShadowActivity.IntentForResult chooser = shadowOf(a).getNextStartedActivityForResult();
        Intent send = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // The four values are joined into one string so a single assertion checks them all.
        return chooser.requestCode + " " + send.getAction() + " " + send.getType() + " " + send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    /** The JPEG's size, then its JFIF density unit (1: dpi) and X and Y densities. */
    static String jpeg(PhotoActivity a) throws Exception {
        byte[] jfif = exported(a, "Ana.jpg");
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(jfif, 0, jfif.length, size);
        // In the JFIF APP0 segment, after SOI (2 bytes), the marker (2), the length (2), "JFIF\0"
        // (5) and the version (2), offset 13 holds the unit byte followed by two big-endian
        // shorts.
        ByteBuffer header = ByteBuffer.wrap(jfif, 13, 5);
        return size.outWidth + "x" + size.outHeight + " " + header.get() + ":" + header.getShort() + "," + header.getShort();
    }

    @Test
    public void saveMenuOffersWatermarkPdfUnlessSingleAndJpeg() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        BottomMenuDialog menu = saveMenu(a);
        // A free user's multi-photo sheet offers both sheet formats plus watermark removal, which
        // opens StoreActivity.
        assertEquals(Arrays.asList("Remove watermark", "Photo sheet (PDF)", "Photo sheet (JPEG)"), menu.items);
        choose(menu, "Remove watermark");
        assertEquals(StoreActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        Photo single = stored();
        single.singlePhoto = true;
        // A single photo offers only the JPEG, and pro removes the watermark entry.
        assertEquals(Arrays.asList("Remove watermark", "Photo (JPEG)"), saveMenu(open(single)).items);
        setPro();
        assertEquals(Arrays.asList("Photo (JPEG)"), saveMenu(open(single)).items);
    }

    @Test
    public void pdfIsOnePageOfThePapersSizeSharedAndWatermarkedOverEveryPhotoUnlessPro() throws Exception {
        PhotoActivity a = open(storePhoto(3, false));
        choose(saveMenu(a), "Photo sheet (PDF)");
        assertEquals(1, inPdf(a, "/Type /Page "));
        // 842 x 595 points is A4 laid out landscape: 297 mm and 210 mm at 72 points per inch.
        assertEquals(1, inPdf(a, "/MediaBox [0 0 842 595]"));
        // 1234 is the chooser's request code; the file goes out through the app's FileProvider as
        // a content URI under cache.
        assertEquals("1234 android.intent.action.SEND application/pdf content://com.quatetor.fotos3x4.fileprovider/cache/Ana.pdf", shared(a));
        // A free export draws the watermark text 144 times on this sheet and draws each of the 3
        // copies once as an image.
        assertEquals(12 * 12, inPdf(a, "(Fotos 3x4) Tj"));
        assertEquals(3, inPdf(a, "/Image Do"));
        setPro();
        // Passing true writes the PDF again, this time for a pro user.
        PhotoActivity.exportSheet(a, true);
        assertEquals(0, inPdf(a, "(Fotos 3x4) Tj"));
        assertEquals(3, inPdf(a, "/Image Do"));
    }

    @Test
    public void jpegIsThePaperAt300DpiOrPhotoAt450AndShareCounts() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        choose(saveMenu(a), "Photo sheet (JPEG)");
        BottomMenuDialog second = a.exportDialog;
        // At 300 dpi, 297 mm is 11.69 in x 300 = 3508 and 210 mm is 8.27 in x 300 = 2480, with
        // density unit 1 meaning dpi.
        assertEquals("3508x2480 1:300,300", jpeg(a));
        assertEquals(Arrays.asList("Save to gallery", "Share"), second.items);
        choose(second, "Share");
        // The activity is peeked at rather than taken, because shared removes the next started
        // activity and receiveResult still needs this intent.
        ShadowActivity.IntentForResult chooser = shadowOf(a).peekNextStartedActivityForResult();
        assertEquals("1234 android.intent.action.SEND image/jpeg content://com.quatetor.fotos3x4.fileprovider/cache/Ana.jpg", shared(a));
        // A completed share records one rate event.
        shadowOf(a).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        assertEquals(1, rateEvents());

        a.photo.singlePhoto = true;
        a.syncPhotoCounts();
        PhotoActivity.exportSheet(a, false);
        // One 3 x 4 cm photo at 450 dpi gives 3 / 2.54 x 450 = 531.496 and 4 / 2.54 x 450 =
        // 708.661, so the image is 531 x 709.
        assertEquals("531x709 1:450,450", jpeg(a));
    }

    @Test
    public void gallerySaveAsksPermissionInsertsAndCounts() throws Exception {
        PhotoActivity a = open(storePhoto(1, false));
        PhotoActivity.exportSheet(a, false);
        // With the rationale flag set, an explanation dialog comes first, and its positive button
        // leads to the request with code 124.
        shadowOf(a.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        choose(a.exportDialog, "Save to gallery");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(124, shadowOf(a).getLastRequestedPermission().requestCode);
        ShadowContentResolver resolver = shadowOf(a.getContentResolver());
        ByteArrayOutputStream gallery = new ByteArrayOutputStream();
        // Anything written to the gallery row's URI goes into this stream, so the saved bytes can
        // be counted.
        resolver.registerOutputStream(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), gallery);
        shadowOf(app()).grantPermissions(STORAGE);
        // Delivering the granted answer by hand runs the save: one insert titled after the photo,
        // bytes written and a success dialog.
        a.onRequestPermissionsResult(124, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});

        assertEquals("Ana", resolver.getInsertStatements().get(0).getContentValues().getAsString(MediaStore.Images.Media.TITLE));
        assertTrue(gallery.size() > 0);
        assertEquals("The image was saved to the gallery.", closeLatestDialog());
        assertEquals(1, rateEvents());
        // A missing source file ends in the failure dialog and records no rate event.
        a.saveToGallery(new File(a.getCacheDir(), "missing.jpg").getPath());
        assertEquals("The image could not be saved.", closeLatestDialog());
        assertEquals(1, rateEvents());
    }

    /** Closes the latest dialog and gives its message. */
    static String closeLatestDialog() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.dismiss();
        settle();
        // The message is read from the shadow, which still holds it after the dialog is dismissed.
        return shadowOf(dialog).getMessage().toString();
    }

    static long reviewRequests() {
        // Counts the PlayCore log lines that mention requestInAppReview, one for each review asked
        // for.
        return ShadowLog.getLogsForTag("PlayCore").stream().filter(log -> log.msg.contains("requestInAppReview")).count();
    }

    @Test
    public void ratePromptAsksOnlyWhenItsRulesAllow() throws Exception {
        awaitSeeded();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        assertEquals(0, reviewRequests());
        // Launching MainActivity asks for nothing; one recorded event then leads to a review
        // request, and the activity stays open.
        RateManager.INSTANCE.recordEvent(main, true);
        settle();
        assertEquals(1, reviewRequests());
        assertFalse(main.isFinishing());

        RateManager.INSTANCE.disabled = true;
        // Setting disabled blocks the request; once it is cleared, a three-day wait blocks it as
        // well.
        RateManager.INSTANCE.requestReview(main);
        RateManager.INSTANCE.disabled = false;
        RateManager.INSTANCE.daysUntilPrompt = 3;
        RateManager.INSTANCE.requestReview(main);
        settle();
        assertEquals(1, reviewRequests());
        // 4 x 86400000 ms puts the first launch four days back, past the three-day wait, so the
        // request goes out.
        RateManager.INSTANCE.firstLaunchDate = new Date(System.currentTimeMillis() - 4 * 86400000L);
        RateManager.INSTANCE.requestReview(main);
        settle();
        assertEquals(2, reviewRequests());
    }
}
