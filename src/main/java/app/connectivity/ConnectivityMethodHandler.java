/*
 * Connects a Flutter MethodChannel to ConnectivityChecker. A call named "check" answers with the
 * current list of network type strings, and any other method name gets notImplemented so the Dart
 * side can tell the call is unsupported.
 */
package app.connectivity;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import androidx.annotation.NonNull;

/**
 * 处理"check"对MethodChannel的调用
 *
 */
public class ConnectivityMethodHandler implements MethodChannel.MethodCallHandler {

    public final ConnectivityChecker connectivityChecker;

    public ConnectivityMethodHandler(ConnectivityChecker connectivityChecker) {
        this.connectivityChecker = connectivityChecker;
    }

    @Override
    public void onMethodCall(MethodCall call, @NonNull MethodChannel.Result result) {
        // The answer is sent synchronously within this call, as a list of strings that the channel
        // codec can encode.
        if ("check".equals(call.method)) {
            result.success(connectivityChecker.getCurrentTypes());
        } else {
            result.notImplemented();
        }

    }
}
