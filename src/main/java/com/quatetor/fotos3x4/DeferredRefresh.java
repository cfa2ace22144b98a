/*
 * Wraps a BooleanCallback in a Runnable whose run() calls onComplete(false) on it each time.
 */
package com.quatetor.fotos3x4;

public class DeferredRefresh implements Runnable
{
    final public BooleanCallback target;

    public DeferredRefresh(PhotoManager manager, BooleanCallback target)
    {
        super();
        this.target = target;
    }

    @Override
    public void run()
    {
        target.onComplete(false);
    }
}
