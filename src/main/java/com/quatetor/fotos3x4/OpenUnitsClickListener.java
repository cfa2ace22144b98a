package com.quatetor.fotos3x4;

import android.content.Intent;
import android.view.View;

public class OpenUnitsClickListener implements View.OnClickListener {

    public final CustomSizeActivity.CustomSizeAdapter owner;

    public OpenUnitsClickListener(CustomSizeActivity.CustomSizeAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        final CustomSizeActivity activity = owner.activity;
        Intent intent = new Intent(activity, UnitsActivity.class);
        // The current unit's uid goes as "unitId", so selectedUnit must be set here. The result
        // returns under request code 1.
        intent.putExtra("unitId", activity.selectedUnit.uid);
        activity.startActivityForResult(intent, 1);
    }
}
