/*
 * Tests the remove-background switch on PhotoActivity. Each test stores one photo with two
 * imported slots through openPhoto and opens its screen. It then clicks the switch at adapter
 * position 3 and checks the dialog shown, the "_noBackground" files written next to each slot, the
 * stored borderless flag and whether a Firebase user is left signed in. The admin user, password
 * and service URL come from remote config values set with signInWith. Either a local
 * RemoveBackgroundServer or a JDK HttpServer answers the service, and settle() runs after each
 * click before anything is asserted.
 */
package com.quatetor.fotos3x4;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import removebg.RemoveBackgroundServer;

public class RemoveBackgroundTest extends AppTest {
    /**
     * The screen opened by the latest openPhoto; removeSwitch reads it, so every test calls
     * openPhoto before touching the switch.
     */
    private PhotoActivity activity;

    /** Sets the pro state, stores a photo with two slots imported through the app and opens its screen. */
    private Photo openPhoto(boolean pro, boolean secondIsImage) throws Exception {
        // The paper and dimension ids below are taken with get(0), so the seeded rows must exist
        // before this point or the lookups throw.
        awaitSeeded();
        // commit() writes synchronously, so the pro flag is already stored when the activity is
        // built further down.
        app().getSharedPreferences(app().getString(R.string.preferences), Context.MODE_PRIVATE)
                .edit().putBoolean("versionpro", pro).commit();
        Photo photo = new Photo();
        photo.name = "Test";
        // Both slots go through importImageFile, so fileName and fileName2 hold the names that
        // call returns, not "a.jpg" and "b.jpg".
        photo.fileName = importFile("a.jpg", true);
        // With secondIsImage false, the second slot holds a text file, which the not-an-image test
        // relies on.
        photo.fileName2 = importFile("b.jpg", secondIsImage);
        photo.count = 1;
        photo.count2 = 1;
        // The chained assignment gives all four creation dates the same Date instance.
        photo.creationDate = photo.creationDate2 = photo.creationDate3 = photo.creationDate4 = new Date();
        photo.paperId = onWorker(() -> PhotoManager.instance.database.getPaperDao().getAll().get(0).uid);
        photo.dimensionId = onWorker(() -> PhotoManager.instance.database.dimensionDao().getAll().get(0).uid);
        // Every DAO call runs through onWorker, which returns the block's result; the insert
        // returns nothing, hence the null.
        onWorker(() -> { PhotoManager.instance.database.photoDao().insertPhoto(photo); return null; });
        // The row is read back so the intent carries the stored copy rather than the object built
        // above.
        Photo stored = storedPhoto();
        // setup() takes the activity through create, start and resume with the stored photo as the
        // "photo" extra.
        activity = Robolectric.buildActivity(PhotoActivity.class,
                new Intent(app(), PhotoActivity.class).putExtra("photo", stored)).setup().get();
        settle();
        return stored;
    }

    /**
     * Writes a 40x30 red JPEG at quality 90, or the plain text "not an image", into the cache
     * directory. It then returns the file name that importImageFile gives for that path, which
     * noBackground and the photos directory resolve against.
     */
    private String importFile(String name, boolean image) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (image) {
                Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
                bitmap.eraseColor(Color.RED);
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } else {
                out.write("not an image".getBytes(StandardCharsets.UTF_8));
            }
        }
        return PhotoManager.instance.importImageFile(app(), file.getPath());
    }

    /**
     * Each test stores exactly one photo, so the first row of getAllPhotos is always the one the
     * test opened.
     */
    private static Photo storedPhoto() {
        return onWorker(() -> PhotoManager.instance.database.photoDao().getAllPhotos().get(0));
    }

    /**
     * Sets the admin credentials in remote config; a null url leaves remove_background_url at
     * whatever value it already has.
     */
    private static void signInWith(String user, String password, String url) {
        FirebaseRemoteConfig.getInstance().setValueForTest("admin_user", user);
        FirebaseRemoteConfig.getInstance().setValueForTest("admin_password", password);
        if (url != null) FirebaseRemoteConfig.getInstance().setValueForTest("remove_background_url", url);
    }

    /**
     * The switch lives in the row at adapter position 3, which must be laid out for the view
     * holder lookup to return it.
     */
    private Switch removeSwitch() {
        return ((PhotoActivity.PhotoOptionsAdapter.OptionViewHolder)
                activity.recyclerView.findViewHolderForAdapterPosition(3)).viewSwitch;
    }

    /** Clicks the switch and waits until the HUD (the dialog it opens, if any) is gone. */
    private void clickSwitch() {
        removeSwitch().performClick();
        Dialog hud = ShadowDialog.getLatestDialog();
        // Settles at most 50 rounds while the latest dialog is still showing. The extra round
        // after the loop lets the work that follows the HUD's dismissal finish.
        for (int i = 0; i < 50 && hud != null && hud.isShowing(); i++) settle();
        settle();
    }

    private File noBackground(String name) {
        // The name is appended straight to the photos directory with no separator, so that
        // directory string must end in one.
        return new File(PhotoManager.getPhotosDirectory(app()) + name + "_noBackground");
    }

    private static void assertErrorShown() {
        // Checks the latest alert shows generic_error, then dismisses it so the next click does
        // not begin with it still on screen.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(dialog.getContext().getString(R.string.generic_error), shadowOf(dialog).getMessage().toString());
        dialog.dismiss();
    }

    /**
     * Searches depth first and returns the text of the first TextView found, even if empty; for
     * example, a layout holding a progress bar and then a label returns the label's text. Returns
     * null if no TextView exists.
     */
    private static String hudLabel(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = hudLabel(((ViewGroup) view).getChildAt(i));
            if (text != null) return text;
        }
        return null;
    }

    @Test
    public void withoutProTheProDialogShowsCancelUnchecksAndYesOpensTheStore() throws Exception {
        // Without pro, the switch first asks to buy. Cancel unchecks it and starts nothing; Yes
        // also unchecks it but opens StoreActivity.
        openPhoto(false, true);
        removeSwitch().performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.photo_item_version_pro_feature_message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertFalse(removeSwitch().isChecked());
        // getNextStartedActivity removes the intent it returns, so the check below sees only the
        // intent started by Yes.
        assertNull(shadowOf(activity).getNextStartedActivity());

        removeSwitch().performClick();
        settle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(removeSwitch().isChecked());
        assertEquals(StoreActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertFalse(storedPhoto().borderless);
    }

    @Test
    public void withTheDisabledFlagTheDisabledDialogShowsAndTheSwitchUnchecks() throws Exception {
        openPhoto(true, true);
        // The flag is set after the screen opened and the disabled dialog still appears, so the
        // flag is read when the switch is clicked.
        FirebaseRemoteConfig.getInstance().setValueForTest("remove_background_enabled_android", "false");
        removeSwitch().performClick();
        settle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app().getString(R.string.photo_item_remove_background_disabled), shadowOf(dialog).getMessage().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(removeSwitch().isChecked());
        assertFalse(storedPhoto().borderless);
    }

    @Test
    public void withThePlaceholderCredentialsTheFlowEndsInTheErrorAndUnchecks() throws Exception {
        // signInWith is not called, so remote config keeps its default admin values and URL. The
        // flow still ends in the generic error, writes no file and leaves no user signed in.
        Photo photo = openPhoto(true, true);
        clickSwitch();
        assertErrorShown();
        assertFalse(removeSwitch().isChecked());
        assertFalse(noBackground(photo.fileName).exists());
        assertFalse(storedPhoto().borderless);
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void everySlotGetsItsFileThePhotoIsBorderlessAndSwitchingOffClearsIt() throws Exception {
        // Port 0 lets the system pick a free port; getUrl gives the address that signInWith hands
        // to the app.
        RemoveBackgroundServer server = new RemoveBackgroundServer(0);
        server.start();
        try {
            Photo photo = openPhoto(true, true);
            signInWith("me@example.org", "secret", server.getUrl());
            clickSwitch();
            String dir = PhotoManager.getPhotosDirectory(app());
            for (String name : new String[]{photo.fileName, photo.fileName2}) {
                // The bytes of result.data, 128-255 included, are written back unchanged.
                assertArrayEquals(Files.readAllBytes(new File(dir + name).toPath()), Files.readAllBytes(noBackground(name).toPath()));
            }
            // One service request per slot: two image slots make 2.
            assertEquals(2, server.getRequestCount());
            assertTrue(activity.photo.borderless);
            assertTrue(storedPhoto().borderless);
            assertTrue(removeSwitch().isChecked());
            // The HUD is gone and no error dialog was opened over it.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertNull(FirebaseAuth.getInstance().getCurrentUser());

            // Switching off clears borderless and unchecks; the second click on shows that the
            // written files stay on disk.
            clickSwitch();
            assertFalse(removeSwitch().isChecked());
            assertFalse(storedPhoto().borderless);

            // Every slot already has its file: on again needs no service.
            clickSwitch();
            assertTrue(storedPhoto().borderless);
            assertEquals(2, server.getRequestCount());
        } finally {
            server.stop();
        }
    }

    @Test
    public void aSlotThatIsNotAnImageFailsAloneAndTheSwitchStaysOn() throws Exception {
        RemoveBackgroundServer server = new RemoveBackgroundServer(0);
        server.start();
        try {
            // Robolectric's decoder otherwise gives any file a size.
            ShadowBitmapFactory.setAllowInvalidImageData(false);
            Photo photo = openPhoto(true, false);
            signInWith("me@example.org", "secret", server.getUrl());
            clickSwitch();
            assertErrorShown();
            // The image slot still gets its file and the text slot gets none. Only one request
            // reaches the server, so the text slot fails before any call. Because one slot
            // succeeded, the switch and borderless stay on.
            assertTrue(noBackground(photo.fileName).exists());
            assertFalse(noBackground(photo.fileName2).exists());
            assertEquals(1, server.getRequestCount());
            assertTrue(removeSwitch().isChecked());
            assertTrue(storedPhoto().borderless);
        } finally {
            server.stop();
        }
    }

    @Test
    public void answersTheAppCannotUseEndInTheErrorAndSignOut() throws Exception {
        // A one-element array lets the handler lambda see the body assigned later, since a
        // captured local must be effectively final.
        String[] body = new String[1];
        // The handler blocks on this latch, so the first request stays pending while the HUD's
        // messages are checked.
        CountDownLatch release = new CountDownLatch(1);
        // Binds to loopback on a free port; a backlog of 0 means the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            try {
                // The await result is ignored: after 10 seconds the handler answers even without
                // release.
                release.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            byte[] bytes = body[0].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        try {
            Photo photo = openPhoto(true, true);
            signInWith("me@example.org", "secret", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
            // A body that is not JSON, held back: meanwhile the HUD shows its first message, the next 25 s later.
            body[0] = "<html>";
            removeSwitch().performClick();
            settle();
            Dialog hud = ShadowDialog.getLatestDialog();
            assertTrue(hud.isShowing());
            assertEquals(app().getString(R.string.photo_removing_background_message_1), hudLabel(hud.getWindow().getDecorView()));
            // Advances the main looper clock by 25 seconds and runs the tasks due by then, which
            // switches the HUD to its second message.
            ShadowLooper.idleMainLooper(25, TimeUnit.SECONDS);
            assertEquals(app().getString(R.string.photo_removing_background_message_2), hudLabel(hud.getWindow().getDecorView()));
            // Lets the held request answer with "<html>", which then ends in the error once the
            // HUD closes.
            release.countDown();
            for (int i = 0; i < 50 && hud.isShowing(); i++) settle();
            assertErrorShown();
            assertFalse(removeSwitch().isChecked());
            // Then a status other than 200, no result.data, and no service at all.
            for (String answer : new String[]{"{\"status\":500,\"result\":{\"data\":[1,2]}}", "{\"status\":200}", null}) {
                if (answer == null) server.stop(0);
                body[0] = answer;
                clickSwitch();
                assertErrorShown();
                // The answer is the assertion message, so a failure names its case; the last case
                // prints "null".
                assertFalse(answer, removeSwitch().isChecked());
                assertFalse(noBackground(photo.fileName).exists());
                assertFalse(storedPhoto().borderless);
                assertNull(FirebaseAuth.getInstance().getCurrentUser());
            }
        } finally {
            server.stop(0);
        }
    }
}
