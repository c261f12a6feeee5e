/*
 * Registers an interceptor around run of the Play services measurement class named in the
 * annotation, so that anything that run throws is logged and swallowed.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class GoogleGmsZzduHookFactory implements MethodNameInterceptorFactory {

    /**
     * A fresh interceptor per call, with match type SELF and empty weave rules.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "com.google.android.gms.internal.measurement.zzdu",
            methodNames = "[\"run\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixGoogleGmsZzdu",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new GoogleGmsZzduInterceptor();
    }
}
