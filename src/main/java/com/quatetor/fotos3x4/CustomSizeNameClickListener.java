/*
 * Opens a dialog that asks for a name for a custom size. The dialog holds a single-line EditText
 * inside a FrameLayout with side margins, plus a title and a message. Cancel does nothing beyond
 * closing. OK is handled by CustomSizeDialogListener, which gets both the activity and the
 * EditText so it can read the typed text. The adapter given to the constructor supplies the
 * activity the dialog runs on.
 */
package com.quatetor.fotos3x4;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

public class CustomSizeNameClickListener implements View.OnClickListener {

    public final CustomSizeActivity.CustomSizeAdapter owner;

    public CustomSizeNameClickListener(CustomSizeActivity.CustomSizeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        final CustomSizeActivity activity = owner.activity;

        EditText editText = new EditText(activity);
        editText.setSingleLine();
        FrameLayout container = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The FrameLayout wrapper is there so the EditText can carry left and right margins inside
        // the dialog. Both sides use the same dimension resource.
        params.leftMargin = activity.getResources().getDimensionPixelSize(R.dimen.alert_edit_text_margin);
        params.rightMargin = activity.getResources().getDimensionPixelSize(R.dimen.alert_edit_text_margin);
        editText.setLayoutParams(params);
        container.addView(editText);

        final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        builder.setTitle(R.string.custom_size_size_name_title);
        builder.setMessage(R.string.custom_size_size_name_message);
        builder.setCancelable(true);
        CustomSizeDialogListener okListener = new CustomSizeDialogListener(activity, editText);
        builder.setPositiveButton("OK", okListener);
        builder.setNegativeButton(R.string.generic_cancel, null);

        androidx.appcompat.app.AlertDialog dialog = builder.create();
        dialog.setView(container);

        dialog.show();
    }
}
