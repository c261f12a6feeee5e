/*
 * Registers an interceptor around getLocalParam of TradPlus's global class so that any throwable
 * there turns into a logged null result.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class LocalParamHookFactory implements MethodNameInterceptorFactory {

    /**
     * Each call returns a new interceptor, with match type SELF, empty weave rules and no excluded
     * classes.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "com.tradplus.ads.base.GlobalTradPlus",
            methodNames = "[\"getLocalParam\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.FixGetLocalParam",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new LocalParamInterceptor();
    }
}
