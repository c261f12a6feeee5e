/*
 * Listener that only writes one info log line per outcome under its fixed tag; the bundles and
 * error it receives are ignored, so it fits callers that need a listener but no result.
 */
package app.auth2;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

import app.auth1.AuthListener;
import app.log.AuthLog;

public class LoggingAuthListener implements AuthListener {
    public static final String TAG;

    static {
        TAG = "i0.b";
    }

    @Override
    public void onError(AuthError ae) {
        AuthLog.i(TAG, "onError");
    }

    @Override
    public void onCancel(Bundle cancellation) {
        AuthLog.i(TAG, "onCancel");
    }

    @Override
    public void onSuccess(Bundle r) {
        AuthLog.i(TAG, "onSuccess");
    }
}
