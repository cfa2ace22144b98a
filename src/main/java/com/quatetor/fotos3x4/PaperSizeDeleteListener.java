/*
 * Dialog click handler that asks the activity's list to redraw the row at the stored position; no
 * data is changed or removed here.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;

public class PaperSizeDeleteListener implements DialogInterface.OnClickListener {
    public final PaperSizeActivity.PaperSizeAdapter adapter;
    public final int position;

    public PaperSizeDeleteListener(PaperSizeActivity.PaperSizeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Skipped when the list has no adapter set.
        if (adapter.activity.recyclerView.getAdapter() != null) {
            adapter.activity.recyclerView.getAdapter().notifyItemChanged(position);
        }
    }
}
