package permissions;

import io.flutter.plugin.common.MethodChannel;

/** Forwards an int value to a method channel result. */
public final class IntSinkForwarder implements DeviceManager.IntCallback {
  public final MethodChannel.Result result;

  public IntSinkForwarder(MethodChannel.Result result) {
    this.result = result;
  }

  /**
   * A Flutter Result accepts one reply, so sink must run once per call.
   */
  @Override
  public final void sink(int value) {
    result.success(value);
  }
}
