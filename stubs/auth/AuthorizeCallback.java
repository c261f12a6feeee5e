// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): sign-in is never
// completed here; every authorize call ends as cancelled.
// Told how a sign-in ended; with this stand-in always onCancel.
package auth;

import android.os.Bundle;

public interface AuthorizeCallback {
    void onCancel(Bundle cause);
}
