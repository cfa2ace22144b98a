package app.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Routes every dispatched message through {@link #handleDispatch}, which subclasses may override.
 */
public class MessageDispatchHandler extends Handler {

  public MessageDispatchHandler(Looper looper) {
    super(looper);
  }

  public void handleDispatch(Message message) {
    super.dispatchMessage(message);
  }

  /**
   * Final, so a subclass cannot route around handleDispatch. The default forwards to Handler's own
   * dispatch, which runs the message callback or handleMessage.
   */
  @Override
  public final void dispatchMessage(Message message) {
    handleDispatch(message);
  }
}
