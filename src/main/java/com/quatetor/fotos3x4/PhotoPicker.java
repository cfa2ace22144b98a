/*
 * Runs the flow for getting a cropped photo: showPickerDialog stores the activity, target size and
 * callback in the shared instance and shows a source menu, and the host activity forwards each
 * activity result to onActivityResult. Request codes 2 and 3 start a uCrop session and return
 * early, so the stored state survives until the crop result arrives. The crop result is turned
 * upright when its EXIF data asks for it, and its file path goes to the callback. Failures pass an
 * exception and a null path when a callback is set. Once the flow ends, callback and activity are
 * cleared.
 */
package com.quatetor.fotos3x4;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.yalantis.ucrop.UCrop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PhotoPicker {
    public AppCompatActivity activity;
    public Dimension photoSize = null;
    public ResultCallback callback;
    public BottomMenuDialog addPhotoDialog;

    /**
     * One shared instance holds the flow's state between the dialog and later results, so only one
     * flow can be pending at a time.
     */
    public static final PhotoPicker instance = new PhotoPicker();

    public interface ResultCallback {
        void onResult(Exception e, String result);
    }


    /**
     * Gives temp.jpg in the cache directory, the same path onActivityResult reads. Null when no
     * activity is set or the directory cannot be created.
     */
    public final File getTempFile() {
        if(activity == null) return null;

        File tmpDir = new File(activity.getCacheDir().getPath());
        if(!tmpDir.exists()) {
            if(!tmpDir.mkdirs()) return null;
        }

        return new File(tmpDir.getPath() + "/temp.jpg");
    }

    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent intent,
                                 AppCompatActivity activity,
                                 Dimension photoSize) {
        this.activity = activity;
        this.photoSize = photoSize;

        Uri cropUri;
        AppDelegate app;

        // A cancelled or failed result resets skipStoreQuery and reports an error when a callback
        // is set.
        if(resultCode != Activity.RESULT_OK) {
            app = (AppDelegate) activity.getApplication();
            if(app != null)
                app.skipStoreQuery = false;

            if(callback == null) return;
            callback.onResult(new Exception(this.activity.getString(R.string.new_photo_error_cant_create_photo)), null);
        } else {
            switch(requestCode) {
                case 2:
                    // A null intent returns without notifying anyone or clearing state.
                    if(intent == null) return;
                    Uri imageUri = intent.getData();
                    if(imageUri != null) {
                        // The crop writes its output to temp.jpg in the cache, not over the picked
                        // source.
                        File tmpFile = new File(activity.getCacheDir().getPath() + "/temp.jpg");
                        cropUri = Uri.fromFile(tmpFile);
                        startCrop(imageUri, cropUri);
                        // Returning here keeps callback, activity and skipStoreQuery as they are
                        // for the crop result.
                        return;
                    }
                    app = (AppDelegate) activity.getApplication();
                    if(app != null)
                        app.skipStoreQuery = false;
                    if (callback == null) return;
                    callback.onResult(new Exception("Cannot get data from imageUri"), null);
                    break;
                case 3:
                    // This request expects the image already written to temp.jpg, so the crop
                    // reads and overwrites that same file.
                    File tmpImg = new File(activity.getCacheDir().getPath() + "/temp.jpg");
                    if(tmpImg.exists()) {
                        cropUri = Uri.fromFile(tmpImg);
                        if (cropUri != null) {
                            startCrop(cropUri, cropUri);
                            return;
                        }
                        app = (AppDelegate) activity.getApplication();
                        if(app != null)
                            app.skipStoreQuery = false;
                        if (callback == null) return;
                        callback.onResult(new Exception("Cannot get Uri from file"), null);
                    } else {
                        app = (AppDelegate) activity.getApplication();
                        if(app != null)
                            app.skipStoreQuery = false;
                        if (callback == null) return;
                        callback.onResult(new Exception("Cannot get temp file"), null);
                    }
                    break;
                case UCrop.REQUEST_CROP:
                    // The crop result ends the flow, so skipStoreQuery is reset before any
                    // outcome.
                    app = (AppDelegate) activity.getApplication();
                    if(app != null)
                        app.skipStoreQuery = false;
                    if(intent == null) {
                        if(callback != null) {
                            callback.onResult(new Exception(this.activity.getString(R.string.new_photo_error_cant_create_photo)), null);
                            this.callback = null;
                            this.activity = null;
                        }
                        return;
                    }
                    Uri resultUri = UCrop.getOutput(intent);
                    if(resultUri != null && resultUri.getPath() != null) {
                        if(this.callback == null) return;

                        // Rewrites the crop output upright: e.g. an EXIF value of 90 turns a
                        // 400x300 bitmap into 300x400, which is saved back over the same path as
                        // JPEG at quality 100.
                        int rotation = PhotoManager.readExifRotation(resultUri.getPath());
                        if(rotation != 0) {
                            Matrix m = new Matrix();
                            m.postRotate(rotation);
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            options.inJustDecodeBounds = false;
                            Bitmap bmp = BitmapFactory.decodeFile(resultUri.getPath(),options);
                            bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);
                            try (FileOutputStream out = new FileOutputStream(resultUri.getPath())) {
                                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            } catch(IOException e) {
                                e.printStackTrace();
                                this.callback.onResult(new Exception(this.activity.getString(R.string.new_photo_error_cant_create_photo)), null);
                                // The break skips the success call below and still clears state at
                                // the end of the method.
                                break;
                            }
                        }

                        this.callback.onResult(null, resultUri.getPath());


                    } else {
                        if(callback == null) return;
                        callback.onResult(new Exception(this.activity.getString(R.string.new_photo_error_cant_create_photo)), null);
                    }
                    break;
                default:
                    return;
            }
        }
        // Only paths that end the flow reach this, so the next flow starts without a stale
        // callback or activity.
        this.callback = null;
        this.activity = null;
    }


    /**
     * Does nothing without an activity. It needs photoSize set, since its width and height fix the
     * crop aspect ratio, e.g. 3 by 4 gives a 3:4 frame. uCrop reports back to the activity under
     * UCrop.REQUEST_CROP.
     */
    public final void startCrop(Uri uri, Uri destUri) {
        if(activity == null) return;

        UCrop.Options options = new UCrop.Options();
        options.setToolbarColor(ContextCompat.getColor(activity, R.color.colorPrimary));
        options.setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimaryDark));
        options.setToolbarWidgetColor(Color.WHITE);
        // Allowed gestures per tab: scale, rotate, aspect ratio
        options.setAllowedGestures(3, 3, 0);
        options.setHideBottomControls(true);

        options.setToolbarTitle(activity.getResources().getString(R.string.new_photo_edit_photo));

        UCrop.of(uri, destUri)
                .withAspectRatio(this.photoSize.width, this.photoSize.height)
                .withOptions(options)
                .start(activity);
    }

    public void showPickerDialog(
            AppCompatActivity activity,
            Dimension photoSize,
            ResultCallback callback) {
        // A new call replaces any earlier pending flow's callback and size.
        this.activity = activity;
        this.photoSize = photoSize;
        this.callback = callback;
        ArrayList<String> entries = new ArrayList<>();
        ArrayList<Integer> icons = new ArrayList<>();
        // The camera entry appears only when the device has a camera, so list positions differ by
        // device, and hasCamera is passed to ImageSourceChooser with the list.
        boolean hasCamera = activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
        if(hasCamera) {
            entries.add(activity.getString(R.string.new_photo_camera));
            icons.add(R.drawable.ic_camera);
        }

        entries.add(activity.getString(R.string.new_photo_gallery));
        icons.add(R.drawable.ic_gallery);

        addPhotoDialog = BottomMenuDialog.newInstance(
                null,
                activity.getString(R.string.new_photo_take_photo),
                entries,
                icons,
                new ImageSourceChooser(this, hasCamera),
                new MultiActionHandler(this)
        );
        addPhotoDialog.show(activity.getSupportFragmentManager(), "add_photo_dialog_fragment");
    }
}
