/*
 * Abstract request callback whose begin and error-code hooks do nothing unless overridden.
 */
package callback;

import request.RequestCallback;

public abstract class ErrorCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onError(int errorCode) {
  }
}
