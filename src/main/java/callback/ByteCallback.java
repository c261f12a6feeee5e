/*
 * Abstract request callback whose begin and byte hooks do nothing unless overridden.
 */
package callback;

import request.RequestCallback;

public abstract class ByteCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onByte(byte value) {
  }
}
