// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): sign-in is never
// completed here; every authorize call ends as cancelled.
// A failed sign-in.
package com.amazon.identity.auth.device;

import android.os.Bundle;

public class AuthError extends Exception {
    public static final String BUNDLE_KEY_ERROR = "com.amazon.identity.auth.device.authorization.error";

    /** A bundle that carries the error. */
    public static Bundle getErrorBundle(AuthError error) {
        Bundle bundle = new Bundle();
        bundle.putSerializable(BUNDLE_KEY_ERROR, error);
        return bundle;
    }
}
