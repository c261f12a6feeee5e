/*
 * Adapts UiKitImpl to the router proxy interface so the router can construct it; dispatching a
 * method call through callMethod is not supported.
 */
package router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import ui.kit.UiKitImpl;

/**
 * callMethod always throws; newInstance builds a fresh instance, ignoring context.
 */
public class UiKitRouter implements IRouterProxy {

    @Override
    public Object callMethod(Object instance, String methodName, Object[] params) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }

    @Override
    public Object newInstance(Context context) {
        return new UiKitImpl();
    }

}
