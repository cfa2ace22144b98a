package com.quatetor.fotos3x4;

/**
 * Posted on the EventBus when a photo changed. value is the photo's id.
 */
public class PhotoEvent {
    public final int value;

    public PhotoEvent(int value) {
        this.value = value;
    }
}
