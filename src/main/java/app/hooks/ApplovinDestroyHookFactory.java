/*
 * Registers an interceptor around onDestroy of the AppLovin fullscreen activity so that anything
 * it throws is logged and swallowed.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class ApplovinDestroyHookFactory implements MethodNameInterceptorFactory {
    /**
     * A new interceptor is built per call, with match type SELF and empty weave rules.
     */
    @Override
    @MethodWeave(overrideMethod = false, weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}", baseClassName = "com.applovin.adview.AppLovinFullscreenActivity", pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixApplovinOnDestroy", excludeClasses = "[]", matchType = "SELF", methodNames = "[\"onDestroy\"]")
    public final MethodNameInterceptor newInstance() {
        return new ApplovinDestroyInterceptor();
    }
}
