/*
 * Handles the confirm button of a naming dialog by turning the typed name into a new custom size.
 * When the name is not empty, customSizeType picks whether PhotoManager creates a photo size or a
 * paper size from the activity's width, height, margin and selectedUnit. The creation runs on a
 * worker thread. The new id is then posted back to the main thread, set as the activity result,
 * and the activity finishes.
 */
package com.quatetor.fotos3x4;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

public class CustomSizeDialogListener implements DialogInterface.OnClickListener {
    public final CustomSizeActivity activity;
    public final EditText input;

    public CustomSizeDialogListener(CustomSizeActivity activity, EditText dialogInput) {
        this.activity = activity;
        input = dialogInput;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Nothing is created for an empty name; the click returns without a result and the
        // activity stays open.
        final String text = input.getText().toString();
        if (text.length() == 0) {
            return;
        }
        Thread thread;
        // 0 creates a photo size, 1 a paper size
        switch (activity.customSizeType) {
            case 0:
                // Creation runs off the UI thread, but setResult and finish are posted through a
                // Handler on the main Looper so the activity is touched only from the UI thread.
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        final Dimension dimension = PhotoManager.instance.createPhotoSize(activity.width, activity.height, activity.selectedUnit, text, true);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                // The caller reads the new photo size back from the "dimensionId"
                                // extra.
                                intent.putExtra("dimensionId", dimension.uid);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        });
                    }
                });
                break;
            case 1:
                thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        // The single margin value is passed for all four margin arguments, so the
                        // paper gets equal margins on every side. The unit goes in as its uid
                        // here, while the photo branch passes the unit object.
                        final Callback paper = PhotoManager.instance.createPaperSize(activity.width, activity.height, activity.margin, activity.margin, activity.margin, activity.margin, activity.selectedUnit.uid, text, true);
                        Handler mainHandler = new Handler(Looper.getMainLooper());
                        mainHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent();
                                // The caller reads the new paper size back from the "paperId"
                                // extra.
                                intent.putExtra("paperId", paper.uid);
                                activity.setResult(Activity.RESULT_OK, intent);
                                activity.finish();
                            }
                        });
                    }
                });
                break;
            // Any other type value returns before a thread exists, which also keeps thread
            // definitely assigned when it is started below.
            default:
                return;
        }
        thread.start();
    }
}
