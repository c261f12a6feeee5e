/*
 * Abstract request callback whose begin and done hooks do nothing unless overridden.
 */
package callback;

import request.RequestCallback;

public abstract class DoneCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onDone() {
  }
}
