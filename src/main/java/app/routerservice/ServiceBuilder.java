package app.routerservice;

import app.routertable.RouterMetaStore;

/**
 * Lookup of one service: the interface, then optionally its alias (withName, named, setAlias,
 * withKey and module all set it), then get (or getService, create, build, load) returns the
 * service, or null when none is registered.
 */
public class ServiceBuilder<T> {
    private final Class<T> function;
    private String alias = "";

    private ServiceBuilder(Class<T> function) {
        this.function = function;
    }

    public static <T> ServiceBuilder<T> of(Class<T> function) {
        return new ServiceBuilder<>(function);
    }

    public ServiceBuilder<T> withName(String alias) {
        this.alias = alias == null ? "" : alias;
        return this;
    }

    public ServiceBuilder<T> named(String alias) {
        return withName(alias);
    }

    public ServiceBuilder<T> setAlias(String alias) {
        return withName(alias);
    }

    public ServiceBuilder<T> withKey(String alias) {
        return withName(alias);
    }

    public ServiceBuilder<T> module(String alias) {
        return withName(alias);
    }

    public T get() {
        return RouterMetaStore.getService(function, alias);
    }

    public T getService() {
        return get();
    }

    public T create() {
        return get();
    }

    public T build() {
        return get();
    }

    public T load() {
        return get();
    }
}
