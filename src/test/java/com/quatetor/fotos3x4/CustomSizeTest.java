/*
 * Tests picking a paper size for a stored photo, building a custom paper on CustomSizeActivity and
 * sending it back, and deleting custom papers by swipe. They also test switching the unit to
 * millimetres and the limits that follow. Each test seeds the database, stores a photo through
 * Room on a worker thread and opens the screen under test.
 */
package com.quatetor.fotos3x4;

import static com.quatetor.fotos3x4.Ui.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import java.util.Date;
import java.util.List;

/** Custom sizes, paper sizes and units (CustomSizeActivity, PaperSizeActivity, UnitsActivity). */
public class CustomSizeTest extends AppTest {
    static void storePhoto(int size, int paper) {
        Photo photo = new Photo();
        photo.name = "Ana";
        photo.dimensionId = size;
        photo.paperId = paper;
        // All four dates are set, so no slot date is null when the photo is loaded.
        photo.creationDate = photo.creationDate2 = photo.creationDate3 = photo.creationDate4 = new Date(0L);
        onWorker(() -> { PhotoManager.instance.database.photoDao().insertPhoto(photo); return null; });
    }

    static Photo photo() {
        return onWorker(() -> PhotoManager.instance.database.photoDao().getAllPhotos().get(0));
    }

    /** Opens the list, as the editor does, for a stored photo on the given paper. */
    private PaperSizeActivity open(int paper, String... customPapers) {
        awaitSeeded();
        // Each extra title is stored as a custom paper after the three seeded ones, in the order
        // given.
        for (String title : customPapers) onWorker(() -> PhotoManager.instance.createPaperSize(20, 30, 1, 1, 1, 1, 1, title, true));
        storePhoto(1, paper);
        // The stored photo is read back so the screen receives it with its database id.
        return start(PaperSizeActivity.class, new Intent().putExtra("photo", photo()));
    }

    /**
     * Paper ids match row positions here: the photo's paper 1 is ticked at row 1, and tapping row
     * 3 puts paperId 3 both in the result and in the database.
     */
    @Test
    public void choosingAPaperSavesItIntoThePhoto() {
        PaperSizeActivity activity = open(1);
        assertTrue(ticked(activity.recyclerView, 1));
        row(activity.recyclerView, 3).performClick();
        later();
        settle();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(3, ((Photo) shadowOf(activity).getResultIntent().getParcelableExtra("photo")).paperId);
        assertEquals(3, photo().paperId);
    }

    /**
     * Starting from the default 21 x 29.7 cm with a 1.5 cm margin, one plus on the margin and one
     * minus on the width give 20.9 x 29.7, with 1.6 on all four sides. The list row then shows the
     * title and that size.
     */
    @Test
    public void aPaperMadeFromTheListHasTheValuesEnteredAndIsListed() {
        PaperSizeActivity activity = open(1);
        row(activity.recyclerView, 5).performClick(); // "create custom size"
        IntentForResult create = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, create.requestCode);
        CustomSizeActivity screen = start(CustomSizeActivity.class, create.intent);
        RecyclerView list = screen.recyclerView;
        assertNotNull(row(list, 0).findViewById(R.id.imageViewCustomSize).getBackground()); // dashed border
        tap(list, 5, R.id.sliderItemButtonPlus); // margin 1.5 + 0.1 cm
        tap(list, 2, R.id.sliderItemButtonMinus); // width 21 - 0.1 cm
        create(screen, 8, "Mine");

        answer(activity, create, screen);
        assertEquals("Mine (20.9 x 29.7 cm)", text(activity.recyclerView, 5));
        Callback paper = onWorker(() -> PhotoManager.instance.database.getPaperDao().getAll().get(3));
        assertTrue(paper.custom);
        assertArrayEquals(new float[]{20.9f, 29.7f, 1.6f, 1.6f, 1.6f, 1.6f},
                new float[]{paper.width, paper.height, paper.marginLeft, paper.marginTop, paper.marginRight, paper.marginBottom}, 0.001f);
    }

    /**
     * Paper 4, "Used", is the photo's paper, so swiping it only shows a message, and the row is
     * redrawn in place after either OK or back. The standard paper at row 1 cannot be swiped.
     * Swiping "Free" at row 6 deletes it, leaving four papers and the create row at 6.
     */
    @Test
    public void aPaperInUseIsNotDeletedAndOneNotInUseIs() throws Exception {
        PaperSizeActivity activity = open(4, "Used", "Free");
        RecyclerView list = activity.recyclerView;
        assertFalse(swipeLeft(list, 1)); // a standard paper
        List<Integer> redrawn = redrawn(list);
        assertTrue(swipeLeft(list, 5));
        assertEquals(activity.getString(R.string.new_photo_delete_custom_photo_size_message), alertMessage());
        ok();
        assertEquals(List.of(5), redrawn); // OK puts the row back
        assertTrue(swipeLeft(list, 5));
        back();
        assertEquals(List.of(5, 5), redrawn); // and so does leaving the dialog

        assertTrue(swipeLeft(list, 6));
        assertEquals(activity.getString(R.string.paper_size_item_title_create_custom_size), text(list, 6));
        assertEquals("Used", onWorker(() -> PhotoManager.instance.database.getPaperDao().getAll()).get(3).title);
        assertEquals(4, onWorker(() -> PhotoManager.instance.database.getPaperDao().getAll()).size());
    }

    /**
     * Whether a row can be swiped follows the position its holder is bound to now: rebinding the
     * custom row's holder to the create row makes it unswipeable.
     */
    @Test
    public void aHolderRecycledFromACustomRowIsNotSwipeableAsTheCreateRow() throws Exception {
        RecyclerView list = open(1, "Free").recyclerView;
        row(list, 5);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(5);
        list.getAdapter().bindViewHolder(holder, 6);
        assertFalse(swipe(list, holder, false));
    }

    /**
     * Switching to millimetres multiplies the values by ten (210, 297, margin 15), and the width
     * slider range becomes (400 - 50) * 10000. Dragging the width to its minimum of 50 pulls the
     * height down to 50 x 1.6666666, about 83.33. It also lowers the margin to a quarter of 50,
     * which is 12.5, and the margin slider maximum becomes 125000.
     */
    @Test
    public void choosingMillimetresConvertsTheValuesAndLimits() {
        awaitSeeded();
        CustomSizeActivity activity = start(CustomSizeActivity.class, new Intent().putExtra("customSizeType", 1));
        RecyclerView list = activity.recyclerView;
        row(list, 7).performClick();
        IntentForResult units = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1, units.requestCode);
        UnitsActivity screen = start(UnitsActivity.class, units.intent);
        assertEquals("cm (centimeters)", text(screen.recyclerView, 1));
        assertTrue(ticked(screen.recyclerView, 1));
        row(screen.recyclerView, 2).performClick(); // mm
        answer(activity, units, screen);

        assertEquals("mm (millimeters)", text(list, 7));
        assertEquals("210 mm", label(list, R.id.textViewCustomSizeWidth));
        assertEquals("297 mm", label(list, R.id.textViewCustomSizeHeight));
        assertEquals(15f, activity.margin, 0.001f);
        assertEquals((400 - 50) * 10000, slider(list, 2).getMax());

        drag(list, 2, 0); // width 50 mm: the height 297 is over 50 x 1.67, the margin 15 over 50 / 4
        assertEquals(50f * 1.6666666f, activity.height, 0.01f);
        assertEquals(12.5f, activity.margin, 0.001f);
        assertEquals(125000, slider(list, 5).getMax());
        // A plus tap at the limit leaves the margin at 12.5, since setSize clamps it again.
        tap(list, 5, R.id.sliderItemButtonPlus);
        assertEquals(12.5f, activity.margin, 0.001f);
    }
}
