/*
 * Gives tests helpers for waiting on background work, calling Room from a worker thread and
 * waiting for the seeded database. It also resets PhotoManager's database and BillingManager's
 * static state after every test.
 */
package com.quatetor.fotos3x4;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Base of the app's tests: each test gets the application that Robolectric creates from the
 * manifest (AppDelegate.onCreate has run). The app keeps process-wide singletons, which are reset
 * after each test so that the next one starts as a new process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the app's worker threads finish and runs what they posted to the main looper. */
    protected static void settle() {
        // Forty rounds of a 10 ms sleep followed by a main looper drain, about 400 ms in all, so
        // work posted by a thread that finishes late still runs.
        for (int i = 0; i < 40; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            ShadowLooper.idleMainLooper();
        }
    }

    /** Runs a database call off the main thread, as Room requires, and returns its result. */
    protected static <T> T onWorker(Callable<T> call) {
        AtomicReference<T> result = new AtomicReference<>();
        AtomicReference<Exception> error = new AtomicReference<>();
        // The call runs on a new thread that is joined at once, so the caller blocks as if the
        // call were synchronous; any exception is rethrown wrapped in a RuntimeException.
        Thread thread = new Thread(() -> {
            try {
                result.set(call.call());
            } catch (Exception e) {
                error.set(e);
            }
        });
        thread.start();
        try {
            thread.join();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        if (error.get() != null) throw new RuntimeException(error.get());
        return result.get();
    }

    /** Waits for the start-up seeding (3 units, 3 photo sizes, 3 papers). */
    protected static void awaitSeeded() {
        // The wait is bounded at 200 polls, each followed by a settle; seeding counts as done once
        // the paper table has three rows.
        for (int i = 0; i < 200; i++) {
            if (onWorker(() -> PhotoManager.instance.database.getPaperDao().getAll().size()) == 3) return;
            settle();
        }
        assertTrue("the database was not seeded", false);
    }

    @After
    public void resetProcess() {
        // Pending work runs first so nothing touches the database after it is closed.
        settle();
        if (PhotoManager.instance.database != null) PhotoManager.instance.database.close();
        PhotoManager.instance.database = null;
        // The billing statics are cleared and a new manager is created, so listeners and
        // connection state from this test do not carry over.
        BillingManager.billingClient = null;
        BillingManager.context = null;
        BillingManager.instance = new BillingManager();
    }
}
