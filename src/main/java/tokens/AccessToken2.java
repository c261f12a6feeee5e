/*
 * Access token subclass whose constructors each give AUTHZ_TOKEN_TYPE.ACCESS as the type; the
 * shorter forms fill in defaults and delegate down the chain to the form taking two Dates.
 */
package tokens;

import com.amazon.identity.auth.device.dataobject.AuthorizationToken;

import java.util.Date;

public class AccessToken2 extends AuthorizationToken {
    /**
     * Omitting issued_at stamps the token with the current time.
     */
    public AccessToken2(String appFamilyId, String directedId, String token, long expires_in, byte[] encKey) {
        this(appFamilyId, directedId, token, new Date(), expires_in, encKey);
    }
    
    public AccessToken2(String appFamilyId, String directedId, String token, Date issued_at, long expires_in, byte[] encKey) {
        // expires_in is added to the issue time in milliseconds, so an issue time t with
        // expires_in 3600000 gives an expiry one hour after t.
        this(appFamilyId, directedId, token, issued_at, new Date(issued_at.getTime() + expires_in), encKey);
    }

    public AccessToken2(String appFamilyId, String directedId, String token, Date issued_at, Date expired_at, byte[] encKey) {
        super(appFamilyId, directedId, token, issued_at, expired_at, encKey, AUTHZ_TOKEN_TYPE.ACCESS);
    }

    public AccessToken2(long internalId, String appFamilyId, String directedId, String token, Date issued_at, Date expired_at, byte[] encKey) {
        super(appFamilyId, directedId, token, issued_at, expired_at, encKey, AUTHZ_TOKEN_TYPE.ACCESS);
        l(internalId);
    }

    public AccessToken2(AccessToken2 token) {
        // The two Date arguments are rebuilt from their millisecond values, so the copy holds its
        // own Date objects.
        this(token.d(), token.getAppFamilyId(), token.getDirectedId(), token.f(), new Date(token.a().getTime()), new Date(token.c().getTime()), token.e());
    }

    public AccessToken2() {
        this.g0 = AUTHZ_TOKEN_TYPE.ACCESS;
    }
}
