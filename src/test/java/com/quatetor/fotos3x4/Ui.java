/*
 * Drives the app's screens in Robolectric tests: it starts activities, passes results between
 * them, reads and operates RecyclerView rows, and answers alert dialogs. Row helpers go through
 * row(), which forces a layout so that the holder for the position exists. Helpers that set off
 * app work end with AppTest.settle(), so the posted work has run before the test checks state.
 */
package com.quatetor.fotos3x4;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the app's screens under Robolectric. */
final class Ui {
    static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // setup() takes the screen through create, start and resume, so its views exist when it is
        // returned.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Hands a started screen's result back to the screen that asked for it. */
    static void answer(Activity asker, IntentForResult request, Activity answerer) {
        // The asker's onActivityResult gets the code and data that the answerer set with
        // setResult, matched to the request by its intent.
        shadowOf(asker).receiveResult(request.intent, shadowOf(answerer).getResultCode(), shadowOf(answerer).getResultIntent());
    }

    /** Lays the list out around a row and returns the row's view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // Scrolling alone binds no holder; measuring and laying out at a fixed 1080 by 4000 pixels
        // makes the list create the rows around the position.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.singleItemTextView)).getText().toString();
    }

    static boolean ticked(RecyclerView list, int position) {
        return ((CheckBox) row(list, position).findViewById(R.id.singleItemCheckBox)).isChecked();
    }

    /** Whether the list's ItemTouchHelper lets the holder be swiped left, and if asked, swipes it. */
    static boolean swipe(RecyclerView list, RecyclerView.ViewHolder holder, boolean go) throws Exception {
        Field field = ItemTouchHelper.class.getDeclaredField("mCallback");
        field.setAccessible(true);
        // mCallback has no getter, so it is read by reflection; the ItemTouchHelper must be the
        // list's first item decoration, which attaching it makes it.
        ItemTouchHelper.Callback swiper = (ItemTouchHelper.Callback) field.get(list.getItemDecorationAt(0));
        // Swipe directions sit in bits 8 to 15 of the movement flags, so LEFT shifted by 8 tests a
        // left swipe, not a left drag.
        if ((swiper.getMovementFlags(list, holder) & (ItemTouchHelper.LEFT << 8)) == 0) return false;
        if (go) swiper.onSwiped(holder, ItemTouchHelper.LEFT);
        // Runs even when go is false, so a plain check also flushes pending main-thread work.
        AppTest.settle();
        return true;
    }

    static boolean swipeLeft(RecyclerView list, int position) throws Exception {
        row(list, position);
        return swipe(list, list.findViewHolderForAdapterPosition(position), true);
    }

    /** Positions of the rows the list's adapter redraws from now on. */
    static List<Integer> redrawn(RecyclerView list) {
        List<Integer> rows = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                // Only the start of each changed range is kept, so notifying rows 2 to 4 at once
                // records just 2; whole-data changes are not recorded at all.
                rows.add(start);
            }
        });
        return rows;
    }

    static String alertMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.settle();
    }

    /** Leaves the latest alert with the back key. */
    static void back() {
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        AppTest.settle();
    }

    /** Runs what the app posted 250 ms ahead. */
    static void later() {
        // Idling 300 ms rather than 250 leaves a margin, so the delayed post is due when the clock
        // moves.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
    }

    static SeekBar slider(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.sliderItemSeekBar);
    }

    /** Drags a slider as the user does. */
    static void drag(RecyclerView list, int position, int progress) {
        SeekBar bar = slider(list, position);
        bar.setProgress(progress);
        // setProgress alone reaches the listener as a change made by code; calling it with
        // fromUser true runs the app's handling of a user drag.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, progress, true);
    }

    static void tap(RecyclerView list, int position, int button) {
        row(list, position).findViewById(button).performClick();
    }

    static String label(RecyclerView list, int id) {
        // Always reads from row 0, whatever the list holds.
        return ((TextView) row(list, 0).findViewById(id)).getText().toString();
    }

    /** Taps CustomSizeActivity's "create", types the name and confirms. */
    static void create(CustomSizeActivity activity, int buttonRow, String name) {
        row(activity.recyclerView, buttonRow).findViewById(R.id.buttonItemTextView).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Relies on the dialog's custom frame holding one container whose first child is the name
        // field.
        ViewGroup field = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        ((EditText) field.getChildAt(0)).setText(name);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppTest.settle();
    }
}
