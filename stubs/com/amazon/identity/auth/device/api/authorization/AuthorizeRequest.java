// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): sign-in is never
// completed here; every authorize call ends as cancelled.
// A sign-in request: the context it belongs to, its scopes and grant type.
package com.amazon.identity.auth.device.api.authorization;

import app.scope.Scope2;
import login.LoginContext;

public class AuthorizeRequest {
    public enum GrantType {
        ACCESS_TOKEN, AUTHORIZATION_CODE
    }

    private final LoginContext context;

    private AuthorizeRequest(LoginContext context) {
        this.context = context;
    }

    public LoginContext getContext() {
        return context;
    }

    public static class Builder {
        private final LoginContext context;

        public Builder(LoginContext context) {
            this.context = context;
        }

        public Builder addScopes(Scope2... scopes) {
            return this;
        }

        public Builder withProofKeyParameters(String codeChallenge, String codeChallengeMethod) {
            return this;
        }

        public Builder forGrantType(GrantType grantType) {
            return this;
        }

        public AuthorizeRequest build() {
            return new AuthorizeRequest(context);
        }
    }
}
