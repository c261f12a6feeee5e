/*
 * Abstract request callback with empty begin hook and five-integer values hook.
 */
package callback;

import request.RequestCallback;

public abstract class FiveIntCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onValues(int a, int b, int c, int d, int e) {
  }
}
