/*
 * Registers an interceptor around intercept of the Zendesk logging interceptor, supplying
 * FragmentPerformDestroyInterceptor, which logs any throwable under its own tag and rethrows it as
 * an IOException.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class ZendeskInterceptHookFactory implements MethodNameInterceptorFactory {
    /**
     * A new instance per call, with match type SELF and empty weave rules.
     */
    @Override
    @MethodWeave(overrideMethod = false, weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}", baseClassName = "zendesk.android.internal.ZendeskLoggingInterceptor", pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixZendeskIntercept", excludeClasses = "[]", matchType = "SELF", methodNames = "[\"intercept\"]")
    public final MethodNameInterceptor newInstance() {
        return new FragmentPerformDestroyInterceptor();
    }
}
