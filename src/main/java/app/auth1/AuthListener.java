package app.auth1;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

/**
 * Outcome of an Amazon sign-in request: success or cancel with the result bundle, or the error.
 */
public interface AuthListener {
    void onSuccess(Bundle bundle);

    void onCancel(Bundle bundle);

    void onError(AuthError authError);
}
