/*
 * Registers ConnectSocketInterceptor around OkHttp's RealConnection.connectSocket, so any
 * throwable from opening the socket reaches the caller as an IOException.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class RealConnectionHookFactory implements MethodNameInterceptorFactory {

    /**
     * Each call builds a new ConnectSocketInterceptor; match type SELF, empty include and exclude
     * rules and no excluded classes.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "okhttp3.internal.connection.RealConnection",
            methodNames = "[\"connectSocket\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixOkHttpConnectSocket",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new ConnectSocketInterceptor();
    }
}
