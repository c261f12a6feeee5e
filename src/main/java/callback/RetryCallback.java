/*
 * Abstract request callback whose begin and retry-count hooks do nothing unless overridden.
 */
package callback;

import request.RequestCallback;

public abstract class RetryCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onRetry(int times) {
  }
}
