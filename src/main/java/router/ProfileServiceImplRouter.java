package router;

import android.content.Context;

import com.dorvania.yicamera.exserviceimpl.profile.ProfileServiceImpl;
import com.didi.drouter.store.IRouterProxy;

/**
 * callMethod always throws; newInstance returns a new instance per call and ignores context.
 */
public class ProfileServiceImplRouter implements IRouterProxy {

    @Override
    public Object callMethod(Object instance, String methodName, Object[] params) throws RemoteMethodMatchException {
        throw new RemoteMethodMatchException();
    }

    @Override
    public Object newInstance(Context context) {
        return new ProfileServiceImpl();
    }

}
