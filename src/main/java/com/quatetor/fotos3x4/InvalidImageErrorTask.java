/*
 * Reports an invalid image by passing a new Exception and no bytes to the callback's onResult,
 * cast to ImageResultHandler.
 */
package com.quatetor.fotos3x4;

public class InvalidImageErrorTask implements Runnable {
    public final PhotoActivity.PhotoMarker callback;

    public InvalidImageErrorTask(PhotoActivity activity, PhotoActivity.PhotoMarker callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ((ImageResultHandler) callback).onResult(new Exception("Imagem inválida."), null);
    }
}
