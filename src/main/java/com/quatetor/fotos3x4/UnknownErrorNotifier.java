/*
 * Sends an "Unknown error." exception with a null result to holder.outer's callback, which must be
 * an ImageResultHandler.
 */
package com.quatetor.fotos3x4;

public class UnknownErrorNotifier implements Runnable {
    public final ShowCallbackHolder holder;

    public UnknownErrorNotifier(ShowCallbackHolder holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        Exception e = new Exception("Unknown error.");
        ((ImageResultHandler) holder.outer.callback).onResult(e, null);
    }
}
