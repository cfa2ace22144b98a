/*
 * A dialog button handler that turns the given switch off. The activity argument is accepted but
 * not stored, and a null switch is ignored.
 */
package com.quatetor.fotos3x4;

import android.content.DialogInterface;
import android.widget.Switch;

public class UncheckSwitchClickListener implements DialogInterface.OnClickListener {

    public final Switch switchView;

    public UncheckSwitchClickListener(PhotoActivity photoActivity, Switch switchView) {
        this.switchView = switchView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (switchView != null) switchView.setChecked(false);
    }
}
