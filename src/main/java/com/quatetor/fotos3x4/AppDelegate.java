/*
 * Sets up process-wide services once when the app process starts: the ads SDK, the Room photo
 * database with a background seeding thread, the billing client, remote config defaults read from
 * an XML resource, a notification channel, and the rate manager's first-launch date. The remote
 * config instance must be assigned in onCreate before fetchRemoteConfig runs, since that method
 * reads the field. A process lifecycle observer ties later work to the foreground: each resume
 * fetches remote config and re-queries purchases, and each pause may start a product query that a
 * DiscountNotifier receives.
 */
package com.quatetor.fotos3x4;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/*
This subclass of {@link Application} is responsible for initializing the app: ads, the photos
database, billing, remote config, the notification channel and the rate manager.
 */
public class AppDelegate extends Application {
    public static final int DEFAULT_INT = 0;
    /**
     * Stays null until onCreate assigns it, so fetchRemoteConfig must not be called earlier.
     */
    public FirebaseRemoteConfig remoteConfig;
    /**
     * Read on every process pause; while true, the store product query in the pause branch is
     * skipped entirely.
     */
    public boolean skipStoreQuery = false;
    /**
     * Id given to the channel created in onCreate on Android O and later.
     */
    public String notificationChannelId = "general";

    // Fetch new parameters from Firebase
    public final void fetchRemoteConfig() {
        // The fetch is asynchronous, so the listener runs after onCreate or the resume handler has
        // already returned. With the zero minimum interval set in onCreate, each call may reach
        // the network instead of reusing cached values.
        remoteConfig.fetchAndActivate()
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
                    @Override
                    public void onComplete(@NonNull Task<Boolean> task) {
                        if (task.isSuccessful()) {
                            // The boolean result is true when the fetch activated values that
                            // differ from the ones already active.
                            Log.d("REMOTE CONFIG", "Config params updated: " + task.getResult().booleanValue());
                            remoteConfig.activate();
                        } else {
                            Log.d("REMOTE CONFIG", "Config params failed: " + task.getException());
                        }
                    }
                });
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Initialize the Google Mobile Ads SDK at app launch
        MobileAds.initialize(this);

        // Open the photos database and seed data on a background thread
        PhotoManager photoManager = PhotoManager.instance;
        BooleanCallback seedCallback = new BooleanCallback() {
            @Override
            public void onComplete(boolean success) {
            }
        };
        // The database lives on the shared PhotoManager instance, so it is built only when no
        // earlier setup left one there. The listed migrations are what let an existing on-device
        // database upgrade without a migration error.
        if (photoManager.database == null) {
            RoomDatabase.Builder<AppDatabase> databaseBuilder = Room.databaseBuilder(this, AppDatabase.class, "photos-database");
            databaseBuilder.addMigrations(PhotoManager.firstMigration, PhotoManager.secondMigration);
            photoManager.database = databaseBuilder.build();
        }
        // Seeding runs off the main thread because Room rejects main-thread queries by default. It
        // must start after the database is assigned above. The seed callback ignores its result.
        new Thread(new DataSeeder(photoManager, seedCallback)).start();

        // Establish connection to Google BillingManager
        if (BillingManager.context == null) {
            BillingManager.context = this;
        }
        // The client is built and connected only once per process. The listener passed to
        // setListener must already exist, which is why a null BillingManager.instance aborts
        // startup with an exception.
        if (BillingManager.billingClient == null) {
            BillingManager purchasesListener = BillingManager.instance;
            if (purchasesListener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            BillingManager.billingClient = BillingClient.newBuilder(this).setListener(purchasesListener).enablePendingPurchases().build();
            BillingManager.instance.connect(new BillingReadyRunnable());
        }

        // Get the remote config instance and use a zero minimum fetch interval
        this.remoteConfig = FirebaseRemoteConfig.getInstance();
        FirebaseRemoteConfigSettings params = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(0L)
                .build();
        remoteConfig.setConfigSettingsAsync(params);

        // Define default entity values
        Context configContext = this;
        HashMap<String, Object> defaults = new HashMap<>();
        // The labelled block has two exits. On success, or when resources are missing, break
        // parseDefaults jumps past the error log. A parser or IO exception instead falls through
        // to that log. Either way, setDefaultsAsync below still runs with whatever entries were
        // collected.
        parseDefaults: {
            Exception parseError;
            try {
                Resources resources = configContext.getResources();
                if (resources == null) {
                    Log.e("FirebaseRemoteConfig",
                            "Could not find the resources of the current context while trying to set defaults from an XML.");
                    break parseDefaults;
                }
                XmlResourceParser xml = resources.getXml(R.xml.remove_config_defaults);
                int eventType = xml.getEventType();
                String currentTag = null;
                String key = null;
                String value = null;
                // Traced example: for an entry holding key a and value b, the start of the key
                // element sets currentTag, the text a fills key, and the end of the key element
                // clears currentTag. The value element fills value the same way. At the end of the
                // entry element, the pair a to b is stored and both key and value are reset.
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        currentTag = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Resetting here stops a key or value from one entry leaking into the
                            // next, so an entry missing either part is warned about rather than
                            // paired with stale data.
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every closing element keeps text that follows a
                        // closing tag from being read as a key or value.
                        currentTag = null;
                    } else if (eventType == XmlPullParser.TEXT && currentTag != null) {
                        switch (currentTag) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
                break parseDefaults;
            } catch (XmlPullParserException error) {
                parseError = error;
            } catch (IOException error) {
                parseError = error;
            }
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", parseError);
        }
        // Defaults are stored as strings, and an empty or partial map is still applied when
        // parsing failed.
        remoteConfig.setDefaultsAsync(defaults);
        // Call fetchRemoteConfig immediately
        fetchRemoteConfig();

        // Handle different API versions below for Notification Channels
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.notification_channel_name);
            String description = getString(R.string.notification_channel_description);
            NotificationChannel notificationChannel = new NotificationChannel(notificationChannelId, name, NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.setDescription(description);
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // The process lifecycle sends ON_RESUME when the first activity comes to the foreground.
        // It sends ON_PAUSE, with a short delay, after the last activity leaves, rather than for
        // every single activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    // Query purchases each time the app is resumed, unless no response code was recorded yet
                    BillingManager billingManager = BillingManager.instance;
                    // While lastResponseCode is still -1, the purchase refresh is skipped on
                    // resume, but the remote config fetch below still happens.
                    if (billingManager.lastResponseCode != -1) {
                        PurchaseQueryTask purchaseQueryTask = new PurchaseQueryTask(billingManager);
                        // If the BillingManager is not yet connected, connect to it and fetch that data
                        if (billingManager.connected) {
                            purchaseQueryTask.run();
                        } else {
                            billingManager.connect(purchaseQueryTask);
                        }
                    }
                    // Fetch remote values each time the app is resumed
                    fetchRemoteConfig();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    if (!skipStoreQuery) {
                        SharedPreferences savedPreferences = getSharedPreferences(getString(R.string.preferences), Context.MODE_PRIVATE);
                        // The product query runs only for users without the pro version who have a
                        // nonzero storeVisitCount in the app preferences. A missing count reads as
                        // 0 and so skips the query.
                        if (!BillingManager.instance.isProVersion() && savedPreferences.getInt("storeVisitCount", 0) != 0) {
                            ArrayList<String> skuList = new ArrayList<>();
                            skuList.add("com.quatetor.fotos3x4.versaopro");
                            skuList.add("com.quatetor.fotos3x4.versaoprodesconto");
                            BillingManager billingManager = BillingManager.instance;
                            DiscountNotifier discountNotifier = new DiscountNotifier(AppDelegate.this, savedPreferences);
                            // The "inapp" type makes the task query these one-time product ids.
                            // The DiscountNotifier is built with the app context and the same
                            // preferences, and is handed to the task.
                            SkuQueryTask skuQueryTask = new SkuQueryTask(billingManager, skuList, "inapp", discountNotifier);
                            if (billingManager.connected) {
                                skuQueryTask.run();
                            } else {
                                billingManager.connect(skuQueryTask);
                            }
                        }
                    }
                }
            }
        });

        // Configure the rate manager, recording the first launch date on first run
        RateManager rateManager = RateManager.INSTANCE;
        SharedPreferences preferences = getSharedPreferences("__rateManagerPreferencesKey", Context.MODE_PRIVATE);
        // A stored 0 means no first launch was recorded, so the current time is saved as the first
        // launch. Later launches rebuild the same date from the stored milliseconds.
        long timestamp = preferences.getLong("__rateManagerFirstRunKey", 0L);
        if (timestamp == 0L) {
            rateManager.firstLaunchDate = new Date();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong("__rateManagerFirstRunKey", rateManager.firstLaunchDate.getTime());
            editor.apply();
        } else {
            rateManager.firstLaunchDate = new Date(timestamp);
        }
        // These settings are reassigned on every launch, so they override any values the rate
        // manager held before onCreate.
        rateManager.daysUntilPrompt = 0;
        rateManager.eventsUntilPrompt = 1;
        rateManager.daysBetweenPrompts = 1;
        rateManager.disabled = false;
    }
}
