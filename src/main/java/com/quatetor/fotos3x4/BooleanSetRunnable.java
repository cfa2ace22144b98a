/*
 * The PhotoManager argument is not stored; only target is kept, and it receives true each time run
 * is called.
 */
package com.quatetor.fotos3x4;

/**
 * Runnable that notifies a boolean callback with true
 */
public class BooleanSetRunnable implements Runnable {


    public final BooleanCallback target;

    public BooleanSetRunnable(PhotoManager photoManager, BooleanCallback target) {
        this.target = target;
    }

    @Override
    public void run() {
        this.target.onComplete(true);
    }
}
