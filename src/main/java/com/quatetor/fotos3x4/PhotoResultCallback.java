/*
 * Waits for a Play services Task to complete, then posts a PhotoResultRunnable to the main looper
 * so the license callback runs on the UI thread. It does nothing when no callback was given.
 */
package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public class PhotoResultCallback implements OnCompleteListener<Object> {

    public final PhotoActivity.LicenseCallback licenseCallback;

    public PhotoResultCallback(PhotoActivity owner, PhotoActivity.LicenseCallback licenseCallback) {
        this.licenseCallback = licenseCallback;
    }

    @Override
    public void onComplete(Task<Object> task) {
        if (licenseCallback == null)
            return;
        new Handler(Looper.getMainLooper()).post(new PhotoResultRunnable(this, task));
    }
}
