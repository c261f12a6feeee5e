/*
 * Adapts ResultCallback.IntCallback to a Flutter method channel reply, passing each int it
 * receives to result.success.
 */
package permissions;

import io.flutter.plugin.common.MethodChannel;

public final class IntStreamForwarder implements ResultCallback.IntCallback {
  public final MethodChannel.Result result;

  public IntStreamForwarder(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void sink(int value) {
    result.success(value);
  }
}
