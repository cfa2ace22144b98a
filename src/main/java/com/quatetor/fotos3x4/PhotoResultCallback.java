package com.quatetor.fotos3x4;

import android.os.Handler;
import android.os.Looper;

public class PhotoResultCallback implements h5.c_2<Object> {

    public final PhotoActivity.LicenseCallback licenseCallback;

    public PhotoResultCallback(PhotoActivity owner, PhotoActivity.LicenseCallback licenseCallback) {
        this.licenseCallback = licenseCallback;
    }

    @Override
    public void e(h5.h_2<Object> task) {
        if (licenseCallback == null)
            return;
        new Handler(Looper.getMainLooper()).post(new PhotoResultRunnable(this, task));
    }
}
