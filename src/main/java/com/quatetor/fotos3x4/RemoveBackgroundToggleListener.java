/*
 * Reacts to the remove-background switch of a photo option row. Turning it on depends on the
 * remote config flag remove_background_enabled_android. When the flag is false, an alert is shown
 * and its OK button unchecks the switch. When the flag is true, PhotoActivity.startSaveFlow takes
 * over with the switch. Turning it off stores the value on the photo, persists it, lays out the
 * preview sheet again and posts the change and refresh events.
 */
package com.quatetor.fotos3x4;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.CompoundButton;

public class RemoveBackgroundToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final PhotoActivity.PhotoOptionsAdapter owner;
    public final PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item;

    public RemoveBackgroundToggleListener(PhotoActivity.PhotoOptionsAdapter owner, PhotoActivity.PhotoOptionsAdapter.OptionViewHolder item) {
        this.owner = owner;
        this.item = item;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        final PhotoActivity activity = owner.activity;
        if (isChecked) {
            if (!((AppDelegate) activity.getApplication()).remoteConfig.getBoolean("remove_background_enabled_android")) {
                new AlertDialog.Builder(owner.activity)
                        .setTitle(R.string.photo_item_remove_background_alert_title)
                        .setMessage(R.string.photo_item_remove_background_disabled)
                        .setPositiveButton(R.string.generic_ok, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                item.viewSwitch.setChecked(false);
                            }
                        })
                        .create().show();
                return;
            }
            PhotoActivity.startSaveFlow(owner.activity, item.viewSwitch);
        } else {
            // isChecked is always false in this branch, so borderless is set to false.
            activity.photo.borderless = isChecked;
            activity.persistPhoto();
            owner.activity.layoutPreviewSheet();
            PhotoActivity.postPhotoChangedEvent(owner.activity);
            PhotoActivity.postRecyclerRefreshFor(owner.activity, -1);
        }
    }
}
