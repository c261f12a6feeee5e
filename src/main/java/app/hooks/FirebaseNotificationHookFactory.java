/*
 * Registers an interceptor around showNotification of Firebase messaging's DisplayNotification so
 * that anything it throws is logged and swallowed.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class FirebaseNotificationHookFactory implements MethodNameInterceptorFactory {
    /**
     * Each call builds a fresh interceptor, with match type SELF and empty include and exclude
     * rules.
     */
    @Override
    @MethodWeave(overrideMethod = false, weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}", baseClassName = "com.google.firebase.messaging.DisplayNotification", pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixFirebaseShowNotification", excludeClasses = "[]", matchType = "SELF", methodNames = "[\"showNotification\"]")
    public final MethodNameInterceptor newInstance() {
        return new FirebaseNotificationInterceptor();
    }
}
