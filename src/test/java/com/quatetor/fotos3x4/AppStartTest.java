/*
 * Checks a fresh start: the seeded tables hold three units and three photo sizes, and with no
 * photos the main screen shows the instructions and the add button.
 */
package com.quatetor.fotos3x4;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AppStartTest extends AppTest {
    @Test
    public void theAppStartsOnTheSeededDatabaseWithTheInstructionsShown() {
        // Seeding runs on worker threads, so the counts are read only after it finishes.
        awaitSeeded();
        assertEquals(3, (int) onWorker(() -> PhotoManager.instance.database.getUnitDao().getAll().size()));
        assertEquals(3, (int) onWorker(() -> PhotoManager.instance.database.dimensionDao().getAll().size()));

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewInstructionsMain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
        controller.pause().stop().destroy();
    }
}
