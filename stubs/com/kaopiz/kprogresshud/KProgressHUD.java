// Stand-in for KProgressHUD (com.kaopiz.kprogresshud), which is not served here: a small working
// replacement. It is a Dialog holding a box with a spinning indicator (an indeterminate ProgressBar,
// the SPIN_INDETERMINATE style, or the view given to setCustomView) above a label, over a dimmed
// window. Only the members that the app calls are here; the setters return the HUD, for chaining.
package com.kaopiz.kprogresshud;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class KProgressHUD {

    public enum Style {
        SPIN_INDETERMINATE
    }

    private final Context context;
    private final Dialog dialog;
    private final LinearLayout box;
    private final GradientDrawable boxBackground;
    private final TextView label;
    private View indicator;

    private KProgressHUD(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(16);
        box.setPadding(padding, padding, padding, padding);
        boxBackground = new GradientDrawable();
        boxBackground.setCornerRadius(dp(10));
        boxBackground.setColor(Color.parseColor("#b0000000"));
        box.setBackground(boxBackground);

        indicator = new ProgressBar(context);
        box.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        label = new TextView(context);
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setVisibility(View.GONE);
        LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        labelParams.topMargin = dp(8);
        box.addView(label, labelParams);

        dialog.setContentView(box);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.CENTER);
        }
    }

    public static KProgressHUD create(Context context) {
        return new KProgressHUD(context);
    }

    /** The one style there is: the indeterminate spinner that the HUD starts with. */
    public KProgressHUD setStyle(Style style) {
        return this;
    }

    /** The view shown above the label, in place of the spinner. */
    public KProgressHUD setCustomView(View view) {
        box.removeView(indicator);
        indicator = view;
        box.addView(view, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public KProgressHUD setLabel(String text) {
        label.setText(text);
        label.setVisibility(text != null ? View.VISIBLE : View.GONE);
        return this;
    }

    public KProgressHUD setLabel(String text, int color) {
        label.setTextColor(color);
        return setLabel(text);
    }

    /** The smallest size of the box, in dp. */
    public KProgressHUD setSize(int width, int height) {
        box.setMinimumWidth(dp(width));
        box.setMinimumHeight(dp(height));
        return this;
    }

    public KProgressHUD setBackgroundColor(int color) {
        boxBackground.setColor(color);
        return this;
    }

    /** How much the window behind dims, 0 to 1. */
    public KProgressHUD setDimAmount(float dimAmount) {
        Window window = dialog.getWindow();
        if (window != null) {
            window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setDimAmount(dimAmount);
        }
        return this;
    }

    /** For a determinate style; the spinner shows no progress, so it changes nothing. */
    public KProgressHUD setMaxProgress(int maxProgress) {
        return this;
    }

    public KProgressHUD setCancellable(boolean cancellable) {
        dialog.setCancelable(cancellable);
        return this;
    }

    public KProgressHUD show() {
        if (!isShowing()) {
            dialog.show();
        }
        return this;
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
