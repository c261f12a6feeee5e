/*
 * Abstract request callback whose begin and progress-integer hooks do nothing unless overridden.
 */
package callback;

import request.RequestCallback;

public abstract class ProgressCallback extends RequestCallback {
  public void onBegin() {
  }

  public void onProgress(int progress) {
  }
}
