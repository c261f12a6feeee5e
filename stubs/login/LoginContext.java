// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): sign-in is never
// completed here; every authorize call ends as cancelled.
// The sign-in context of an app: it holds the listeners that are told how a sign-in ended.
package login;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import auth.AuthorizeCallback;

public class LoginContext {
    private final List<AuthorizeCallback> listeners = new ArrayList<>();

    public static LoginContext create(Context context) {
        return new LoginContext();
    }

    public void registerListener(AuthorizeCallback callback) {
        listeners.add(callback);
    }

    /** Nobody is signed in, so there is nothing to sign out. */
    public void logout() {
    }

    /** Tells every listener the sign-in was cancelled. */
    public void cancelled() {
        for (AuthorizeCallback l : new ArrayList<>(listeners)) l.onCancel(new Bundle());
    }
}
