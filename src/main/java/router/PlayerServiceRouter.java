package router;

import android.content.Context;

import com.didi.drouter.store.IRouterProxy;

import player.PlayerServiceImpl;

/**
 * callMethod always throws; newInstance builds a new instance per call, ignoring context.
 */
public class PlayerServiceRouter implements IRouterProxy {

    @Override
    public Object callMethod(Object instance, String methodName, Object[] params) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }

    @Override
    public Object newInstance(Context context) {
        return new PlayerServiceImpl();
    }

}
