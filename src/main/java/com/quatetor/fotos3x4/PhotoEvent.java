/*
 * Holds only the photo's id, not the photo itself.
 */
package com.quatetor.fotos3x4;

/**
 * Posted on the EventBus when a photo changed.
 */
public class PhotoEvent {
    public final int photoId;

    public PhotoEvent(int photoId) {
        this.photoId = photoId;
    }
}
