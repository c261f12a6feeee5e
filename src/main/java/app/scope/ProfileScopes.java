/*
 * Shortcuts that each return a new Scope2 with a fixed name and no data, built by
 * ScopeFactory.create.
 */
package app.scope;

public final class ProfileScopes {
    public static Scope2 postalCodeScope() {
        return ScopeFactory.create("postal_code");
    }

    public static Scope2 profileScope() {
        return ScopeFactory.create("profile");
    }

    public static Scope2 profileUserIdScope() {
        return ScopeFactory.create("profile:user_id");
    }
}
