/*
 * Registers an interceptor around FacebookActivity's onCreate that initializes the Facebook SDK
 * and retries when the first call throws.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class FacebookCreateHookFactory implements MethodNameInterceptorFactory {
    /**
     * Builds a new interceptor per call, with match type SELF, empty weave rules and no excluded
     * classes.
     */
    @Override
    @MethodWeave(overrideMethod = false, weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}", baseClassName = "com.facebook.FacebookActivity", pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixFacebookOnCreate", excludeClasses = "[]", matchType = "SELF", methodNames = "[\"onCreate\"]")
    public final MethodNameInterceptor newInstance() {
        return new FacebookCreateInterceptor();
    }
}
