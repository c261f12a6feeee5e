// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): sign-in is never
// completed here; every authorize call ends as cancelled.
// Told how a sign-in ended; with this stand-in always onCancel.
package auth;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

public interface AuthorizeCallback {
    void onSuccess(Bundle result);

    void onError(AuthError error);

    void onCancel(Bundle cause);
}
