package obmelio;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.Listener;

/**
 * Binds the two type arguments of Listener to Bundle and AuthError.
 */
public interface AuthCallback extends Listener<Bundle, AuthError> {

    void onSuccess(Bundle result);

    void onError(AuthError ae);
}
