/*
 * Refresh token subclass whose constructors give AUTHZ_TOKEN_TYPE.REFRESH and take no lifetime:
 * the issue Date fills both date positions that AccessToken2 uses for issue and expiry times.
 */
package tokens;

import com.amazon.identity.auth.device.dataobject.AuthorizationToken;

import java.util.Date;

public class RefreshToken extends AuthorizationToken {
    public RefreshToken(String appFamilyId, String directedId, String token, byte[] encKey) {
        // Omitting issued_at stamps the token with the current time.
        this(appFamilyId, directedId, token, new Date(), encKey);
    }

    public RefreshToken(String appFamilyId, String directedId, String token, Date issued_at, byte[] encKey) {
        super(appFamilyId, directedId, token, issued_at, issued_at, encKey, AUTHZ_TOKEN_TYPE.REFRESH);
    }

    public RefreshToken(long internalId, String appFamilyId, String directedId, String token, Date issued_at, byte[] encKey) {
        super(appFamilyId, directedId, token, issued_at, issued_at, encKey, AUTHZ_TOKEN_TYPE.REFRESH);
        l(internalId);
    }

    public RefreshToken(RefreshToken token) {
        // The Date argument is rebuilt from its millisecond value, so the copy does not share that
        // Date object with the source.
        this(token.d(), token.getAppFamilyId(), token.getDirectedId(), token.f(), new Date(token.a().getTime()), token.e());
    }

    public RefreshToken() {
        this.g0 = AUTHZ_TOKEN_TYPE.REFRESH;
    }
}
