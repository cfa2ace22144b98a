// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig), which is not served: a
// configuration service. There is no service here, so the values are the defaults that the app hands
// to setDefaultsAsync, plus any value that a test sets with setValueForTest (the app never calls it).
// fetchAndActivate and activate find nothing new (their tasks answer false). The tasks are
// com.google.android.gms.tasks.Task objects of the served play-services-tasks, already complete.
// It needs no FirebaseApp: it takes the application context from the running process
// (ActivityThread.currentApplication()), and a new application (as each Robolectric test makes)
// gets a new instance, so values set by one test do not reach the next.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;

    private final Application application;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> testValues = new HashMap<>();

    private FirebaseRemoteConfig(Application application) {
        this.application = application;
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        Application application = ActivityThread.currentApplication();
        if (instance == null || instance.application != application) {
            instance = new FirebaseRemoteConfig(application);
        }
        return instance;
    }

    /** There is no fetching to tune: the settings are accepted and change nothing. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /** The defaults that the app read, as strings; they replace any set before. */
    public synchronized Task<Void> setDefaultsAsync(Map<String, Object> values) {
        defaults.clear();
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    /** There is no service to fetch from: nothing new is activated. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public Task<Boolean> activate() {
        return Tasks.forResult(false);
    }

    /** "true" or "1" (any case) is true; anything else, or no value, is false. */
    public boolean getBoolean(String key) {
        String value = getString(key);
        // Unlike Remote Config, which also reads "t", "yes", "y" and "on" as true, only "true" and
        // "1" count here.
        return value.equalsIgnoreCase("true") || value.equals("1");
    }

    /** The value, or "" when the key has none. */
    public synchronized String getString(String key) {
        if (testValues.containsKey(key)) {
            return testValues.get(key);
        }
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    /** For tests only (the app never calls it): a value that wins over the default until the next application. */
    public synchronized void setValueForTest(String key, String value) {
        testValues.put(key, value);
    }
}
