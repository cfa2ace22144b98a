/*
 * Has a single method, so it can be implemented with a lambda.
 */
package com.quatetor.fotos3x4;

/**
 * Told whether a background job succeeded.
 */
public interface BooleanCallback {
    void onComplete(boolean success);
}
