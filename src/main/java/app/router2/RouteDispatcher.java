/*
 * Library-restricted contract that takes a Request and a RouterBuilder and hands back a Bundle
 * plus an object map through BundleCallback. It also declares two string key constants.
 */
package app.router2;

import android.os.Bundle;

import androidx.annotation.RestrictTo;

import app.router.RouterBuilder;

import java.util.Map;

@RestrictTo({RestrictTo.Scope.LIBRARY})
public interface RouteDispatcher {
    public static final String ACTIVITY_STARTED_KEY = "router_request_activity_started";
    public static final String ROUTER_SIZE_KEY = "router_request_router_size";

    public interface BundleCallback {
        void onResult(Bundle bundle, Map<String, Object> objMap);
    }

    void dispatch(Request request, RouterBuilder builder, BundleCallback callback);
}
