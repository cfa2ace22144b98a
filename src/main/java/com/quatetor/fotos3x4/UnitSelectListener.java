/*
 * Click listener for a row of the units list that sends the row's unit id back as the screen's
 * result and closes the screen with a slide-out.
 */
package com.quatetor.fotos3x4;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Returns the tapped unit's uid as "unitId" and closes the units screen.
 */
public class UnitSelectListener implements View.OnClickListener {
    public final UnitsActivity.UnitsAdapter owner;
    public final PaperSize unit;

    public UnitSelectListener(UnitsActivity.UnitsAdapter owner, PaperSize unit) {
        this.owner = owner;
        this.unit = unit;
    }

    @Override
    public void onClick(View v) {
        Intent resultIntent = new Intent();
        // CustomSizeActivity reads the chosen unit from the "unitId" extra.
        resultIntent.putExtra("unitId", unit.uid);
        // The result is set before finish so it is delivered to the caller.
        owner.activity.setResult(Activity.RESULT_OK, resultIntent);
        Activity activity = owner.activity;
        activity.finish();
        // Called right after finish, this replaces the default exit animation.
        activity.overridePendingTransition(R.anim.no_animation, R.anim.slide_out);
    }
}
