// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): sign-in is never
// completed here; every authorize call ends as cancelled.
package com.amazon.identity.auth.device.api.authorization;

import android.os.Handler;
import android.os.Looper;

public class AuthorizationManager {
    /** No Amazon sign-in page can be shown here: the request's listeners are told it was cancelled. */
    public static void authorize(AuthorizeRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> request.getContext().cancelled());
    }
}
