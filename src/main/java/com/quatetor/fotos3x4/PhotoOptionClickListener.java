package com.quatetor.fotos3x4;

import android.content.Intent;

import java.util.List;

/**
 * Routes an option by the drawable id stored in items: the watermark icon opens the store, any
 * other icon exports the sheet.
 */
public class PhotoOptionClickListener implements OnOptionSelectedListener {

    public final PhotoActivity photoActivity;
    public final List items;

    public PhotoOptionClickListener(PhotoActivity photoActivity, List items) {
        this.photoActivity = photoActivity;
        this.items = items;
    }

    @Override
    public void onOptionSelected(int which) {
        if((int) items.get(which) == R.drawable.ic_watermark){
            Intent intent = new Intent(photoActivity, StoreActivity.class);
            photoActivity.startActivity(intent);
        }else{
            // Export is a PDF only for the pdf icon, and every other icon exports with pdf false.
            boolean pdf = (int) items.get(which) == R.drawable.ic_pdf;
            PhotoActivity.exportSheet(photoActivity, pdf);
        }
    }

}
