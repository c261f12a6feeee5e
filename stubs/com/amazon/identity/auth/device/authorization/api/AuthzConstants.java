// Stand-in for Login with Amazon (com.amazon.identity, not served by any registry): sign-in is never
// completed here; every authorize call ends as cancelled.
// The bundle keys of a sign-in result, and how a pending sign-in ended.
package com.amazon.identity.auth.device.authorization.api;

public class AuthzConstants {
    public enum BUNDLE_KEY {
        CAUSE_ID("com.amazon.identity.auth.device.authorization.causeId"),
        REJECTED_SCOPE_LIST("com.amazon.identity.auth.device.authorization.rejectedScopes"),
        FUTURE("com.amazon.identity.auth.device.authorization.future");

        public final String val;

        BUNDLE_KEY(String val) {
            this.val = val;
        }
    }

    public enum FUTURE_TYPE {
        SUCCESS, ERROR, CANCEL
    }
}
