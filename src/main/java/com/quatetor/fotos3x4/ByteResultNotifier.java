/*
 * Delivers a byte array result by calling onResult with no error on the holder's outer callback,
 * cast to ImageResultHandler.
 */
package com.quatetor.fotos3x4;

public class ByteResultNotifier implements Runnable {
    public final byte[] bytes;
    public final ShowCallbackHolder holder;

    public ByteResultNotifier(ShowCallbackHolder holder, byte[] bytes) {
        this.holder = holder;
        this.bytes = bytes;
    }

    @Override
    public void run() {
        ((ImageResultHandler) holder.outer.callback).onResult(null, bytes);
    }
}
