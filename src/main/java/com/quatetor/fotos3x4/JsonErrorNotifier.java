/*
 * Forwards a JSONException to the holder's outer callback, cast to ImageResultHandler, as the
 * error with no byte data.
 */
package com.quatetor.fotos3x4;

import org.json.JSONException;

public class JsonErrorNotifier implements Runnable {

    public final JSONException e;
    public final ShowCallbackHolder holder;

    public JsonErrorNotifier(ShowCallbackHolder holder, JSONException e) {
        this.holder = holder;
        this.e = e;
    }

    @Override
    public void run() {
        ((ImageResultHandler) holder.outer.callback).onResult(e, null);
    }
}
