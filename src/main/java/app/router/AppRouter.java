/*
 * Static entry point that forwards routing calls to the router modules. init stores the
 * application in RouterContext and sets the host flag to true in RouterMetaStore. Route requests
 * are built from a path, handlers and services are registered with RouterMetaStore, and service
 * lookups start a ServiceBuilder.
 */
package app.router;

import android.app.Application;

import androidx.annotation.NonNull;

import app.router2.ResultCallback;
import app.router2.RouterRequest;

import app.routerbase.RouterContext;

import app.routerservice.ServiceBuilder;

import app.routertable.RouterKey;
import app.routertable.RouterMetaStore;
import app.routertable.RouterRegistration;
import app.routertable.ServiceKey;

public class AppRouter {
    public static void init(Application application) {
        RouterContext.init(application);
        RouterMetaStore.putBoolean("host", true);
    }

    public static Application getContext() {
        return RouterContext.getApplication();
    }

    public static @NonNull RouterRequest buildRoute(String path) {
        return RouterRequest.create(path);
    }

    public static @NonNull RouterRegistration registerHandler(RouterKey key, ResultCallback callback) {
        return RouterMetaStore.registerHandler(key, callback);
    }

    @NonNull
    public static <T> RouterRegistration registerService(ServiceKey<T> serviceKey, T service) {
        return RouterMetaStore.registerService(serviceKey, service);
    }

    @NonNull
    public static <T> ServiceBuilder<T> getService(Class<T> cls) {
        // Only starts a builder; callers such as DeviceListFactory chain withName and get to
        // resolve the service.
        return ServiceBuilder.of(cls);
    }

    /** getService under the names some callers use. */
    @NonNull
    public static <T> ServiceBuilder<T> load(Class<T> cls) {
        return ServiceBuilder.of(cls);
    }

    @NonNull
    public static <T> ServiceBuilder<T> of(Class<T> cls) {
        return ServiceBuilder.of(cls);
    }

    @NonNull
    public static <T> ServiceBuilder<T> forClass(Class<T> cls) {
        return ServiceBuilder.of(cls);
    }
}
