/*
 * Dagger factory that builds TokenManager from an injected Context provider: get() fetches the
 * Context and constructs a new TokenManager on each call, while createInstance does the same for a
 * Context the caller already holds.
 */
package factories;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextBoundFactory implements Factory<TokenManager> {
    public final Provider<Context> contextProvider;

    public ContextBoundFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextBoundFactory create(Provider<Context> provider) {
        return new ContextBoundFactory(provider);
    }

    public static TokenManager createInstance(Context context) {
        return new TokenManager(context);
    }

    @Override
    public TokenManager get() {
        return new TokenManager(this.contextProvider.get());
    }
}
