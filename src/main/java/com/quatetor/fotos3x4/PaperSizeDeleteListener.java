package com.quatetor.fotos3x4;

import android.content.DialogInterface;

public class PaperSizeDeleteListener implements DialogInterface.OnClickListener {
    public final PaperSizeActivity.PaperSizeAdapter adapterHolder;
    public final int position;

    public PaperSizeDeleteListener(PaperSizeActivity.PaperSizeAdapter holder, int position) {
        this.adapterHolder = holder;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only redraws the row at the stored position, and is skipped when the list has no
        // adapter.
        if (adapterHolder.activity.recyclerView.getAdapter() != null) {
            adapterHolder.activity.recyclerView.getAdapter().notifyItemChanged(position);
        }
    }
}
