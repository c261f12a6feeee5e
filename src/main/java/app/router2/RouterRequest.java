package app.router2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import app.routerbase.RouterContext;
import app.routertable.RouterMetaStore;

/**
 * Request built by AppRouter.buildRoute: navigate starts the screen declared for the uri and then
 * tells a handler registered for the uri, if any.
 */
public class RouterRequest extends Request {

    private RouterRequest(String uri) {
        super(uri);
    }

    public static RouterRequest create(String uri) {
        return new RouterRequest(uri);
    }

    /** Starts from context, or from the application (as a new task) when context is null. */
    public void navigate(Context context) {
        Context from = context != null ? context : RouterContext.getApplication();
        boolean started = false;
        Class<?> target = RouterMetaStore.getRouteTarget(uri);
        if (from != null && target != null && Activity.class.isAssignableFrom(target)) {
            Intent intent = new Intent(from, target);
            if (!(from instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            from.startActivity(intent);
            started = true;
        }
        Object handler = RouterMetaStore.getHandler(uri);
        if (handler instanceof ResultCallback) {
            ((ResultCallback) handler).onComplete(this, new Result(this, started));
        }
    }
}
