/*
 * Extends the inherited callback base with cancellation, and adapts either a plain listener or an
 * AuthCallback to it. onCancel stores the bundle, tags it with the cancel future type, counts down
 * the inherited latch and only then notifies the listener. getBundle returns that stored bundle in
 * place of the base result.
 */
package app.auth2;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;

import obmelio.AuthCallback;
import app.auth1.AuthListener;
import app.log.AuthLog;

public class CancellableAuthCallback extends AuthCallbackBase implements AuthListener {
    public static final String TAG;
    /**
     * Null until onCancel runs; the bundle passed there must be non-null, as it is written to
     * directly.
     */
    public Bundle pendingBundle;

    static {
        TAG = "i0.a";
    }

    public static String getTag() {
        return TAG;
    }

    public CancellableAuthCallback() {
        this((AuthListener) null);
    }

    public CancellableAuthCallback(AuthListener authListener) {
        super(authListener);
    }

    public CancellableAuthCallback(final AuthCallback callback) {
        // Success and error reach the callback only when it is non-null; cancellation is logged
        // and never forwarded.
        this(new AuthListener() {
            @Override
            public void onSuccess(Bundle bundle) {
                if (callback != null) {
                    callback.onSuccess(bundle);
                }

            }

            @Override
            public void onCancel(Bundle bundle) {
                AuthLog.d(CancellableAuthCallback.getTag(), "onCancel called in for APIListener");

            }

            @Override
            public void onError(AuthError authError) {
                if (callback != null) {
                    callback.onError(authError);
                }

            }
        });
    }

    @Override
    public Bundle getBundle() {
        return this.pendingBundle != null ? this.pendingBundle : super.getBundle();
    }

    @Override
    public void onCancel(Bundle authCancellation) {
        this.pendingBundle = authCancellation;
        this.pendingBundle.putSerializable(AuthzConstants.BUNDLE_KEY.FUTURE.val, AuthzConstants.FUTURE_TYPE.CANCEL);
        this.latch.countDown();
        this.listener.onCancel(this.pendingBundle);
    }
}
