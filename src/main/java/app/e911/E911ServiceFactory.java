/*
 * Builds an E911Repository by having the module create it from an HttpEngine. get() fetches the
 * engine from its provider and passes both to provideE911Service, which turns a null result into a
 * NullPointerException. The factory caches nothing, so each get() returns whatever the module
 * produces.
 */
package app.e911;

import cloud.e911.E911Repository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import di.HttpEngine;

import javax.inject.Provider;

public final class E911ServiceFactory implements Factory<E911Repository> {
    public final E911Module module;

    public final Provider<HttpEngine> httpEngineProvider;

    public E911ServiceFactory(E911Module module, Provider<HttpEngine> httpEngineProvider) {
        this.module = module;
        this.httpEngineProvider = httpEngineProvider;
    }

    public static E911ServiceFactory create(E911Module module, Provider<HttpEngine> httpEngineProvider) {
        return new E911ServiceFactory(module, httpEngineProvider);
    }

    public static E911Repository provideE911Service(E911Module instance, HttpEngine httpEngine) {
        return Preconditions.checkNotNull(instance.provideE911Service(httpEngine), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public E911Repository get() {
        return provideE911Service(module, httpEngineProvider.get());
    }
}
