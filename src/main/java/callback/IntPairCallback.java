/*
 * Abstract request callback with one empty hook receiving two integers.
 */
package callback;

import request.RequestCallback;

public abstract class IntPairCallback extends RequestCallback {
  public void onPair(int left, int right) {
  }
}
