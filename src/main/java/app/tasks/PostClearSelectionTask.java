/*
 * A Runnable that holds one MainActivity and opens NewPhotoActivity from it. Build it with the
 * activity, post it, and run starts the new screen for a result.
 */
package app.tasks;

import android.content.Intent;

import com.quatetor.fotos3x4.MainActivity;
import com.quatetor.fotos3x4.NewPhotoActivity;

/**
 * Posted by the main screen's FAB after the selection is cleared: starts NewPhotoActivity. Request
 * code 1 tells MainActivity.onActivityResult that the result came from it.
 */
public final class PostClearSelectionTask implements Runnable {
    /**
     * The activity serves both as the launch context and as the receiver of the result.
     */
    public final MainActivity activity;

    public PostClearSelectionTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Intent intent = new Intent(activity, NewPhotoActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
