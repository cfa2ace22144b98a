/*
 * Runnable that applies a chosen photo size, photo unit, paper size and paper unit to the activity
 * behind a PhotoListenerBinding, then refreshes the screen. It copies the four values into the
 * activity's fields, recounts photos, swaps in a fresh PhotoOptionsAdapter, retitles the action
 * bar and finally fires the binding's load listener.
 */
package com.quatetor.fotos3x4;

import java.math.RoundingMode;
import java.text.NumberFormat;

public class PhotoSetupTask implements Runnable {
    public final Dimension photoSize;
    public final PaperSize photoUnit;
    public final PaperSize paperUnit;
    public final Callback paperSize;
    public final MarkerInterface host;

    @Override
    public void run() {
        // The host given to the constructor must be a PhotoListenerBinding, or this cast throws
        // ClassCastException.
        PhotoListenerBinding host = (PhotoListenerBinding) this.host;
        host.photoActivity.imageSize = photoSize;
        host.photoActivity.photoUnit = photoUnit;
        host.photoActivity.paperSize = paperSize;
        host.photoActivity.paperUnit = paperUnit;
        // The fields are assigned first so that syncPhotoCounts and the new adapter below read the
        // updated size and units.
        host.photoActivity.syncPhotoCounts();

        host.photoActivity.recyclerView.setAdapter(host.photoActivity.new PhotoOptionsAdapter());
        if (host.photoActivity.getSupportActionBar() != null) {

            // Title reads "title (w x h symbol)" with up to 2 decimals in the default locale.
            // HALF_DOWN rounds an exact half down, so 3.125 shows as 3.12.
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(2);
            numberFormat.setMinimumIntegerDigits(1);
            numberFormat.setRoundingMode(RoundingMode.HALF_DOWN);
            host.photoActivity.getSupportActionBar().setTitle(String.format("%s (%s x %s %s)",
                    host.photoActivity.photo.name,numberFormat.format(host.photoActivity.imageSize.width),
                    numberFormat.format(host.photoActivity.imageSize.height),
                    PhotoManager.getUnitSymbolLabel(host.photoActivity, host.photoActivity.photoUnit)));
        }

        // The listener is notified last, so it sees the activity fully updated; a null listener is
        // skipped.
        PhotoActivity.OnLoadFinishedListener onLoadFinishedListener = host.listener;
        if (onLoadFinishedListener != null)
            onLoadFinishedListener.onLoaded();
    }

    public PhotoSetupTask(PhotoManager manager, MarkerInterface bindingToHost, Dimension photoSize, PaperSize photoUnit, Callback paperSize, PaperSize paperUnit) {
        this.host = bindingToHost;
        this.photoSize = photoSize;
        this.photoUnit = photoUnit;
        this.paperSize = paperSize;
        this.paperUnit = paperUnit;
    }
}
