/*
 * Drives StoreActivity and BillingManager through Robolectric against the test BillingClient,
 * whose purchases are added with addPurchaseForTest and cleared after each test. Tests open the
 * store through store() and then check button texts, dialogs, the storeVisitCount preference and
 * what BillingManager reports to a Heard listener. The notification tests first start
 * ProcessLifecycleOwner with startProcessLifecycle. Every store they open must then go through
 * leave(), because the owner only reports the app leaving after all activities stop and its delay
 * runs out.
 */
package com.quatetor.fotos3x4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ProcessLifecycleInitializer;
import androidx.startup.AppInitializer;
import androidx.startup.InitializationProvider;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The store, buying and restoring the pro version, purchases at start, the discount notification. */
@Config(qualifiers = "h1000dp") // the store's whole list, buttons included, on one screen
public class StoreTest extends AppTest {

    @After
    public void noPurchases() {
        // Purchases added in one test would otherwise still be returned to the next test's
        // BillingManager.
        BillingClient.clearPurchasesForTest();
    }

    /** Records what BillingManager tells its listeners. */
    private static class Heard implements BillingManager.PurchaseListener {
        /**
         * setups holds each setup response code; updates holds each purchase list in arrival
         * order, so index 0 is the answer to the query at start.
         */
        final List<Integer> setups = new ArrayList<>();
        final List<List<Purchase>> updates = new ArrayList<>();

        @Override
        public void onBillingSetup(BillingResult result) {
            setups.add(result.getResponseCode());
        }

        @Override
        public void onPurchasesUpdated2(BillingResult result, List<Purchase> purchases) {
            updates.add(purchases);
        }

        /**
         * Verification results are not recorded; these tests only look at setups and updates.
         */
        @Override
        public void onPurchaseVerified(boolean serverSide, boolean success) {
        }
    }

    private SharedPreferences prefs() {
        return app().getSharedPreferences(app().getString(R.string.preferences), Context.MODE_PRIVATE);
    }

    /**
     * The showDiscount extra is added only when asked for. setup() runs create, start and resume,
     * and settle() lets posted work finish before the caller reads the screen.
     */
    private ActivityController<StoreActivity> store(boolean showDiscount) {
        Intent intent = new Intent(app(), StoreActivity.class);
        if (showDiscount) intent.putExtra("showDiscount", true);
        ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class, intent).setup();
        settle();
        return controller;
    }

    private static String text(StoreActivity store, int id) {
        return ((TextView) store.findViewById(id)).getText().toString();
    }

    /**
     * Only attached rows that contain a feature title view are collected, so header and button
     * rows are skipped.
     */
    private static List<String> featureTitles(StoreActivity store) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < store.recyclerView.getChildCount(); i++) {
            TextView title = store.recyclerView.getChildAt(i).findViewById(R.id.textViewStoreFeatureTitle);
            if (title != null) titles.add(title.getText().toString());
        }
        return titles;
    }

    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * A pro purchase in JSON, unacknowledged, with a signature string the tests expect
     * verification to reject.
     */
    private static Purchase badlySignedPro() throws Exception {
        return new Purchase("{\"productId\":\"com.quatetor.fotos3x4.versaopro\",\"purchaseToken\":\"token-1\","
                + "\"purchaseState\":0,\"acknowledged\":false}", "c2lnbmVkIGJ5IG5vYm9keQ==");
    }

    /** Starts ProcessLifecycleOwner as the manifest's InitializationProvider does. Both are process-wide
     *  (they outlive a test), so a later test's application is attached by the initializer itself; every
     *  activity started after this must be closed with leave(), or the owner's counts stay off. */
    private void startProcessLifecycle() {
        // If the provider has not yet eagerly run ProcessLifecycleInitializer in this process, it
        // is set up here. Otherwise an earlier test already did, and create is called directly so
        // the owner attaches to the current application.
        if (!AppInitializer.getInstance(app()).isEagerlyInitialized(ProcessLifecycleInitializer.class)) {
            Robolectric.setupContentProvider(InitializationProvider.class, "com.quatetor.fotos3x4.androidx-startup");
        } else {
            new ProcessLifecycleInitializer().create(app());
        }
    }

    /** The user leaves the app: ProcessLifecycleOwner sends ON_PAUSE after its delay. */
    private static void leave(ActivityController<?> controller) {
        // Pause, stop and destroy run in order; idling one second advances the clock past the
        // owner's delay.
        controller.pause().stop().destroy();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        settle();
    }

    private List<Notification> notifications() {
        // All notifications posted so far through NotificationManager, which the discount tests
        // count.
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void theStoreShowsThePriceOfItsProductCountsTheVisitAndCloses() {
        StoreActivity store = store(false).get();
        assertEquals("Buy ($4.99)", text(store, R.id.buttonStorePurchase));
        assertTrue(store.findViewById(R.id.buttonStorePurchase).isEnabled());
        assertEquals(View.INVISIBLE, store.findViewById(R.id.textViewDiscount).getVisibility());
        assertEquals(Arrays.asList("Remove background", "No watermark", "No ads"), featureTitles(store));
        // A plain visit counts one: storeVisitCount goes from 0 to 1.
        assertEquals(1, prefs().getInt("storeVisitCount", 0));

        StoreActivity discount = store(true).get();
        assertEquals("Buy ($2.99)", text(discount, R.id.buttonStorePurchase));
        assertEquals(View.VISIBLE, discount.findViewById(R.id.textViewDiscount).getVisibility());
        assertEquals("40%\noff", text(discount, R.id.textViewDiscount));
        // The discount store shows 2.99 and "40%\noff" but leaves the visit count at 1, so
        // discount visits are not counted.
        assertEquals(1, prefs().getInt("storeVisitCount", 0));

        store.findViewById(R.id.imageViewStoreHeaderClose).performClick();
        assertTrue(store.isFinishing());
    }

    @Test
    public void withoutRemoveBackgroundInTheConfigTheOtherFeaturesAndTheButtonsMoveUp() {
        ((AppDelegate) app()).remoteConfig.setValueForTest("remove_background_show_android", "false");
        // remove_background_show_android was set to "false" before the store opened, so the list
        // has five rows, of which two are features.
        StoreActivity store = store(false).get();
        assertEquals(5, store.recyclerView.getAdapter().getItemCount());
        assertEquals(Arrays.asList("No watermark", "No ads"), featureTitles(store));
        assertEquals("Buy ($4.99)", text(store, R.id.buttonStorePurchase));
    }

    @Test
    public void aStoreThatCannotReachBillingShowsTheErrorAndClosesOnOk() {
        // Settling first lets start-up finish before billingClient is swapped for a newly built
        // client that was never connected.
        settle();
        // The service dropped the connection while BillingManager still counts itself connected.
        BillingManager.billingClient = BillingClient.newBuilder(app()).setListener(BillingManager.instance).enablePendingPurchases().build();
        StoreActivity store = store(false).get();
        // The error dialog appears as soon as the store opens, and only its OK button finishes the
        // store.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.store_cant_access_server), message(dialog));
        assertFalse(store.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(store.isFinishing());
    }

    @Test
    public void buyingWithTheUnpaidStandInLeavesTheAppFreeAndTheButtonUsable() {
        StoreActivity store = store(false).get();
        Button buy = store.findViewById(R.id.buttonStorePurchase);
        // Two attempts show the flow can be repeated. The button is disabled during each purchase,
        // then comes back enabled with its label, the progress bar hidden and no dialog shown.
        for (int attempt = 0; attempt < 2; attempt++) {
            buy.performClick();
            assertFalse(buy.isEnabled());
            settle();
            assertTrue(buy.isEnabled());
            assertEquals("Buy ($4.99)", buy.getText().toString());
            assertEquals(View.INVISIBLE, store.findViewById(R.id.buttonStoreProgressBar).getVisibility());
        }
        assertNull(ShadowDialog.getLatestDialog());
        // No listener remains after both attempts, so the store removes what it adds each time.
        assertTrue(BillingManager.instance.listeners.isEmpty());
        assertFalse(BillingManager.instance.isProVersion());
    }

    @Test
    public void aPurchaseWithABadSignatureIsRefusedAtStartAndWhenBought() throws Exception {
        // The purchase exists before the listener is added, so the start query returns it; the
        // single update is empty because the purchase is refused.
        BillingClient.addPurchaseForTest(badlySignedPro());
        Heard heard = new Heard();
        BillingManager.instance.addListener(heard);
        settle();
        assertEquals(1, heard.updates.size());
        assertTrue(heard.updates.get(0).isEmpty());
        assertFalse(BillingManager.instance.isProVersion());

        StoreActivity store = store(false).get();
        store.findViewById(R.id.buttonStorePurchase).performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.store_unsuccessful_purchase), message(dialog));
        // Buying again delivers a second, equally empty update together with
        // store_unsuccessful_purchase; OK closes the dialog but not the store.
        assertTrue(heard.updates.get(1).isEmpty());
        assertFalse(BillingManager.instance.isProVersion());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(store.isFinishing());
    }

    @Test
    public void restoringWithoutHistorySaysSoAndTheStoreStaysOpen() {
        // With no purchase history, restoring shows store_unsuccessful_restore_purchase and leaves
        // the restore button enabled.
        StoreActivity store = store(false).get();
        Button restore = store.findViewById(R.id.buttonStoreAlreadyPurchased);
        restore.performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.store_unsuccessful_restore_purchase), message(dialog));
        assertTrue(restore.isEnabled());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(dialog.isShowing());
        assertFalse(store.isFinishing());
        assertFalse(BillingManager.instance.isProVersion());
    }

    @Test
    public void purchasesAreAskedAtStartAndOnResumeAndTheAppStaysFree() {
        Heard heard = new Heard();
        BillingManager.instance.addListener(heard);
        settle();
        // Exactly one setup, with response OK, and one empty update from the query at start.
        assertEquals(Arrays.asList(BillingClient.BillingResponseCode.OK), heard.setups);
        assertEquals(1, heard.updates.size());
        assertTrue(heard.updates.get(0).isEmpty());

        startProcessLifecycle();
        ActivityController<StoreActivity> controller = store(true);
        // ON_RESUME asks again (AppDelegates of earlier tests still observe the process-wide owner too).
        assertTrue(heard.updates.size() > 1);
        assertFalse(BillingManager.instance.isProVersion());
        // The store opened here is closed through leave() so the lifecycle owner's counts stay
        // correct for later tests.
        leave(controller);
    }

    @Test
    public void afterAStoreVisitGoingToTheBackgroundPostsTheDiscountNotification() {
        startProcessLifecycle();
        leave(store(false));

        // Leaving after one plain visit posts exactly one notification and resets storeVisitCount
        // to 0.
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("general", notification.getChannelId());
        assertEquals("The pro version is 40% off.", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(0, prefs().getInt("storeVisitCount", 0));

        // Android refuses a PendingIntent without a mutability flag from target 31 on; Robolectric doesn't.
        assertTrue(shadowOf(notification.contentIntent).isImmutable());
        // The saved intents are [0] MainActivity and [1] the store; opening [1] shows the discount
        // price, so it carries showDiscount.
        Intent[] opens = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(MainActivity.class.getName(), opens[0].getComponent().getClassName());
        ActivityController<StoreActivity> controller = Robolectric.buildActivity(StoreActivity.class, opens[1]).setup();
        settle();
        assertEquals("Buy ($2.99)", text(controller.get(), R.id.buttonStorePurchase));
        assertEquals("40%\noff", text(controller.get(), R.id.textViewDiscount));
        leave(controller);
        // Still one notification: the count was reset and the discount visit just made adds none.
        assertEquals(1, notifications().size());
    }

    @Test
    public void noDiscountNotificationWithoutAVisitForProOrWhileAPickerIsOpen() {
        // Four exits follow: a discount-only visit, a pro user, and skipStoreQuery set each post
        // nothing. The last exit posts one, because the earlier plain visits stayed counted while
        // the discount visit adds none.
        startProcessLifecycle();
        leave(store(true));
        assertTrue(notifications().isEmpty());

        prefs().edit().putBoolean("versionpro", true).commit();
        leave(store(false));
        assertTrue(notifications().isEmpty());

        prefs().edit().putBoolean("versionpro", false).commit();
        ((AppDelegate) app()).skipStoreQuery = true;
        leave(store(false));
        assertTrue(notifications().isEmpty());

        ((AppDelegate) app()).skipStoreQuery = false;
        leave(store(true));
        assertEquals(1, notifications().size());
    }
}
