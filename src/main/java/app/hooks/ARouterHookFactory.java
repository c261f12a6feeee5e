/*
 * Registers, through the weaving annotation, an interceptor around ARouter's getInstance that
 * recovers by initializing ARouter when that call throws.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class ARouterHookFactory implements MethodNameInterceptorFactory {

    /**
     * Each call returns a new interceptor; the annotation uses match type SELF, empty include and
     * exclude rules and no excluded classes.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "com.alibaba.android.arouter.launcher.ARouter",
            methodNames = "[\"getInstance\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixARouterUnInit",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new ARouterInterceptor();
    }
}
