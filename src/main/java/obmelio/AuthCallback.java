package obmelio;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;

import callback2.b_2;

/**
 * Binds the two type arguments of b_2 to Bundle and AuthError.
 */
public interface AuthCallback extends b_2<Bundle, AuthError> {

    void onSuccess(Bundle result);

    void onError(AuthError ae);
}
