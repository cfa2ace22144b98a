/*
 * Applies the outcome of one row's delete to MainActivity's shared state: the adapter's items,
 * selectedPositions, editMode and the edit menu item, keeping them in step with one another.
 */
package tasks;

import com.quatetor.fotos3x4.BooleanCallback;
import com.quatetor.fotos3x4.MainActivity;
import com.quatetor.fotos3x4.R;

/**
 * Told on the UI thread whether FileDeleteOrScheduleTask deleted the photo of holder. On true the
 * row leaves the list and the selection, the selected positions after it move up by one, and the
 * edit item and the instructions follow the list. On false nothing changes.
 */
public final class PhotoAdapterCallback implements BooleanCallback {
    public final MainActivity.PhotoAdapter adapter;
    public final MainActivity.PhotoAdapter.PhotoViewHolder holder;

    public PhotoAdapterCallback(MainActivity.PhotoAdapter adapter, MainActivity.PhotoAdapter.PhotoViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onComplete(boolean deleted) {
        if (!deleted) return;

        MainActivity activity = adapter.activity;
        // The position is read when the delete completes, so it reflects any rows moved since the
        // delete began.
        int position = holder.getAdapterPosition();
        // A holder no longer bound to this list (-1) has no row left to remove.
        if (position < 0) return;

        adapter.items.remove(position);
        // The walk goes backwards so that removing an entry does not skip the next one, and
        // remove(i) with an int removes by index. For example, the selection [0, 2, 3] becomes [0,
        // 2] after row 2 is removed.
        for (int i = activity.selectedPositions.size() - 1; i >= 0; i--) {
            int selected = activity.selectedPositions.get(i);
            if (selected == position) {
                activity.selectedPositions.remove(i);
            } else if (selected > position) {
                activity.selectedPositions.set(i, selected - 1);
            }
        }
        // The adapter is notified after items has changed, so its count already matches.
        adapter.notifyItemRemoved(position);

        // With nothing left selected, edit mode ends as it does after a cancel.
        if (activity.selectedPositions.isEmpty()) {
            activity.editMode = false;
            activity.editMenuItem.setTitle(R.string.action_edit);
        }
        activity.editMenuItem.setEnabled(adapter.items.size() > 0);
        activity.updateInstructionsVisibility();
    }
}
