/*
 * Pairs a PhotoActivity with an OnLoadFinishedListener as a MarkerInterface value, holding both in
 * final fields with no behavior.
 */
package com.quatetor.fotos3x4;

public class PhotoListenerBinding implements MarkerInterface {

    public final PhotoActivity photoActivity;
    public final PhotoActivity.OnLoadFinishedListener listener;

    public PhotoListenerBinding(PhotoActivity photoActivity, PhotoActivity.OnLoadFinishedListener listener) {
        this.photoActivity = photoActivity;
        this.listener = listener;
    }
}
