/*
 * Abstract request callback whose begin and end hooks do nothing unless overridden.
 */
package callback;

import request.RequestCallback;

public abstract class SimpleCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onEnd() {
  }
}
