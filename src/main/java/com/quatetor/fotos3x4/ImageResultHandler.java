/*
 * BackgroundRemovalCallback implements it to record each slot's outcome and move on.
 */
package com.quatetor.fotos3x4;

/**
 * Told the outcome of one background removal: the image's bytes, or the exception (bytes null).
 */
public interface ImageResultHandler {
    void onResult(Exception e, byte[] bytes);
}
