package app.auth;

import android.os.Bundle;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.authorization.api.AuthzConstants;

public final class AuthBundles {
    /**
     * Static helpers only. Constructing throws, so no usable instance is ever created.
     */
    public AuthBundles() throws Exception {
        throw new Exception("This class is not instantiable!");
    }

    /**
     * Creates a cause Bundle.
     *
     * @param causeId               Id for the cause.
     * @param rejectedScopeAuthList Rejected scopes, stored only when the cause id is 1.
     * @return Created cause Bundle.
     */
    public static Bundle createCauseBundle( final int causeId, final String[] rejectedScopeAuthList )
    {
        // The cause id is always stored, whatever the other argument holds.
        final Bundle bundle = new Bundle();
        bundle.putInt( AuthzConstants.BUNDLE_KEY.CAUSE_ID.val, causeId );
        // Rejected scopes are stored only for cause id 1 with a non-null list. Otherwise the
        // bundle holds just the cause id.
        if( causeId == 1 && rejectedScopeAuthList != null )
        {
            bundle.putStringArray( AuthzConstants.BUNDLE_KEY.REJECTED_SCOPE_LIST.val, rejectedScopeAuthList );
        }
        return bundle;
    }

    /**
     * Construct a Bundle for the given error
     *
     * @param error the {@link AuthError} that will be used to create the bundle
     * @return Bundle with the given error
     */
    public static Bundle toBundle( final AuthError error )
    {
        return AuthError.getErrorBundle( error );
    }

    /**
     * Creates a Bundle with a key and value.
     *
     * @param key   key of the string entry
     * @param value value of the string entry
     * @return bundle with the key/value data
     */
    public static Bundle createStringBundle( final String key, final String value )
    {
        // Single-entry bundle; key and value are passed through unchanged.
        final Bundle bundle = new Bundle();
        bundle.putString( key, value );
        return bundle;
    }
}
