/*
 * Abstract base for a Volley string response listener that keeps the RemoveBackgroundTokenListener
 * it belongs to; subclasses supply onResponse.
 */
package com.quatetor.fotos3x4;

import com.android.volley.Response;

/**
 * The listener of the removal service's answer (written in RemoveBackgroundTokenListener). The
 * notifiers that it posts reach the image callback through it: outer.callback.
 */
public abstract class ShowCallbackHolder implements Response.Listener<String> {
    public final RemoveBackgroundTokenListener outer;

    public ShowCallbackHolder(RemoveBackgroundTokenListener outer) {
        this.outer = outer;
    }
}
