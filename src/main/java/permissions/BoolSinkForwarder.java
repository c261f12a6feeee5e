/*
 * Adapts ResultCallback.BoolCallback to a Flutter method channel reply, passing each boolean it
 * receives to result.success.
 */
package permissions;

import io.flutter.plugin.common.MethodChannel;

public final class BoolSinkForwarder implements ResultCallback.BoolCallback {
  public final MethodChannel.Result result;

  public BoolSinkForwarder(MethodChannel.Result result) {
    this.result = result;
  }

  @Override
  public final void sink(boolean value) {
    result.success(value);
  }
}
