/*
 * Abstract request callback whose begin and single-integer hooks do nothing unless overridden.
 */
package callback;

import request.RequestCallback;

public abstract class IntCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onValue(int value) {
  }
}
