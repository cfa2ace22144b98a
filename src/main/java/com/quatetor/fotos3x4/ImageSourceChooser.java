/*
 * Acts on the choice from an image source dialog by starting either the camera, writing to a temp
 * file, or a gallery picker after checking the read-storage permission. Both paths set
 * skipStoreQuery on the application before launching. They start the other activity for a result
 * with request code 3 for the camera and 2 for the gallery, which is how the host activity's
 * result handling tells them apart.
 */
package com.quatetor.fotos3x4;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Handles the option picked in the image source dialog
 */
public final class ImageSourceChooser implements OnOptionSelectedListener {

    public final PhotoPicker host;
    public final boolean hasCamera;

    public ImageSourceChooser(PhotoPicker host, boolean hasCamera) {
        this.host = host;
        this.hasCamera = hasCamera;
    }

    @Override
    public final void onOptionSelected(int option) {
        // Option 0 opens the camera only when hasCamera is set. Every other combination opens the
        // gallery.
        if (option != 0 || !this.hasCamera) {
            if (this.host.activity == null) {
                // With no activity nothing can be shown or launched, so the selection is dropped.
                return;
            }
            boolean granted;
            // Below API 23 permissions are granted at install time, so the check is skipped and
            // the picker opens directly.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ContextCompat.checkSelfPermission(this.host.activity, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // When Android says a rationale should be shown, a dialog explains it and its Yes
                // button hands off to ReadStoragePermissionClickListener. Otherwise the system
                // prompt is requested at once with code 123.
                if (ActivityCompat.shouldShowRequestPermissionRationale(this.host.activity, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this.host.activity);
                    builder.setCancelable(true);
                    builder.setTitle(R.string.permission_request_external_storage_title);
                    builder.setMessage(R.string.permission_request_external_storage_message);
                    builder.setPositiveButton(R.string.generic_yes, new ReadStoragePermissionClickListener(this.host.activity));
                    builder.create().show();
                } else {
                    ActivityCompat.requestPermissions(this.host.activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 123);
                }
                // This selection ends without opening the picker, whatever the user later answers
                // to the permission request.
                granted = false;
            } else {
                granted = true;
            }
            if (granted) {
                AppDelegate application = (AppDelegate) this.host.activity.getApplication();
                if (application != null) {
                    application.skipStoreQuery = true;
                }
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                Intent chooser = Intent.createChooser(intent, this.host.activity.getString(R.string.new_photo_gallery));

                this.host.activity.startActivityForResult(chooser, 2);
            }
            return;
        }

        if (this.host.activity == null) {
            return;
        } 
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no installed app handles image capture, the selection does nothing.
        if (intent.resolveActivity(this.host.activity.getPackageManager()) != null) {
            // When the cache folder can't be made there is no temp file, and no capture is
            // started.
            File file = this.host.getTempFile();
            if (file != null) {
                AppDelegate application = (AppDelegate) this.host.activity.getApplication();
                if (application != null) {
                    application.skipStoreQuery = true;
                }

                // With EXTRA_OUTPUT the camera writes the full image to the temp file instead of
                // returning a thumbnail.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this.host.activity, "com.quatetor.fotos3x4.fileprovider", file));
                this.host.activity.startActivityForResult(intent, 3);
            }
        }

        return;
    }
}
