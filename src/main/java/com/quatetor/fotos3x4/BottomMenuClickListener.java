package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Click handler for one menu row. position is already an index into items, with any header row
 * subtracted.
 */
public class BottomMenuClickListener implements View.OnClickListener {
    public final BottomMenuDialog.MenuAdapter adapter;
    public final int position;

    public BottomMenuClickListener(BottomMenuDialog.MenuAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        OnOptionSelectedListener listener = adapter.dialog.itemSelectedListener;
        if (listener != null) {
            listener.onOptionSelected(position);
        }
        // The listener is told first. adapter.dialog.dismiss() runs only 250 ms later on the main
        // thread, and it runs even when no listener is set.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.dialog.dismiss();
            }
        }, 250);
    }
}
