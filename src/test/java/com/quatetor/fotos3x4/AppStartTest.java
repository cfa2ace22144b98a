package com.quatetor.fotos3x4;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTest {
    @Test
    public void theAppStartsOnTheSeededDatabaseWithTheInstructionsShown() {
        awaitSeeded();
        assertEquals(3, (int) onWorker(() -> PhotoManager.instance.database.getUnitDao().getAll().size()));
        assertEquals(3, (int) onWorker(() -> PhotoManager.instance.database.dimensionDao().getAll().size()));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.textViewInstructionsMain).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());
    }
}
