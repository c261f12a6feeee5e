/*
 * Dagger factory that builds an ErrorProviderImpl from a TokenManager pulled out of the injected
 * provider. The generated graph calls create once to wrap the provider, then calls get whenever an
 * instance is needed, and newInstance lets callers build one directly from a TokenManager they
 * already hold.
 */
package error;

import dagger.internal.Factory;

import javax.inject.Provider;

import factories.TokenManager;

public final class ErrorMapperFactory implements Factory<ErrorProviderImpl> {
    /**
     * Despite its name, this yields the TokenManager that each ErrorProviderImpl is constructed
     * with.
     */
    public final Provider<TokenManager> errorMapperProvider;

    public ErrorMapperFactory(Provider<TokenManager> errorMapperProvider) {
        this.errorMapperProvider = errorMapperProvider;
    }

    @Override
    public ErrorProviderImpl get() {
        // The provider is queried on every call, and newInstance always constructs a new
        // ErrorProviderImpl, so this factory caches nothing.
        return newInstance(errorMapperProvider.get());
    }

    public static ErrorMapperFactory create(Provider<TokenManager> errorMapperProvider) {
        return new ErrorMapperFactory(errorMapperProvider);
    }

    public static ErrorProviderImpl newInstance(TokenManager errorMapper) {
        return new ErrorProviderImpl(errorMapper);
    }
}
