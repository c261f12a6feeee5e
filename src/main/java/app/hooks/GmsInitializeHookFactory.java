/*
 * Supplies the interceptor for AppMeasurementDynamiteService.initialize in Google Play services.
 * The MethodWeave annotation on newInstance names that base class and method, with empty exclude
 * and include rule lists and no excluded classes. Each call to newInstance returns a new
 * GmsInitializeInterceptor.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class GmsInitializeHookFactory
        implements MethodNameInterceptorFactory {

    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "com.google.android.gms.measurement.internal.AppMeasurementDynamiteService",
            methodNames = "[\"initialize\"]",
            overrideMethod = false,
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixGoogleGmsInitialize",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]"
    )
    public final MethodNameInterceptor newInstance() {
        return new GmsInitializeInterceptor();
    }
}
