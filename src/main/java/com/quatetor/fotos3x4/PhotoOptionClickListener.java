package com.quatetor.fotos3x4;

import android.content.Intent;

import java.util.List;

/**
 * Routes an option by the drawable id stored in icons: the watermark icon opens the store, any
 * other icon exports the sheet.
 */
public class PhotoOptionClickListener implements OnOptionSelectedListener {

    public final PhotoActivity photoActivity;
    public final List icons;

    public PhotoOptionClickListener(PhotoActivity photoActivity, List icons) {
        this.photoActivity = photoActivity;
        this.icons = icons;
    }

    @Override
    public void onOptionSelected(int which) {
        if((int) icons.get(which) == R.drawable.ic_watermark){
            Intent intent = new Intent(photoActivity, StoreActivity.class);
            photoActivity.startActivity(intent);
        }else{
            // Export is a PDF only for the pdf icon, and every other icon exports with pdf false.
            boolean pdf = (int) icons.get(which) == R.drawable.ic_pdf;
            PhotoActivity.exportSheet(photoActivity, pdf);
        }
    }

}
