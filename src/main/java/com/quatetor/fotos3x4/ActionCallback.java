/*
 * Defines a no-argument, no-result callback whose call() runs an action.
 */
package com.quatetor.fotos3x4;

public interface ActionCallback {
    public void call();
}
