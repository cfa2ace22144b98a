/*
 * Image view that still runs its normal touch handling but never consumes the touch.
 */
package com.quatetor.fotos3x4;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CustomImageView extends AppCompatImageView {
    @Override
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        super.onTouchEvent(motionEvent);
        // Returning false leaves the event to the parent, and after a refused down event the rest
        // of that gesture skips this view.
        return false;
    }

    public CustomImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
