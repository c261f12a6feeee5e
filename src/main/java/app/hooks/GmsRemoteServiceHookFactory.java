/*
 * Supplies the interceptor for BaseGmsClient.getRemoteService in Google Play services. The
 * MethodWeave annotation on newInstance names that base class and method, with empty exclude and
 * include rule lists and no excluded classes. Each call to newInstance returns a new
 * GmsRemoteServiceInterceptor.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class GmsRemoteServiceHookFactory
        implements MethodNameInterceptorFactory {

    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "com.google.android.gms.common.internal.BaseGmsClient",
            methodNames = "[\"getRemoteService\"]",
            overrideMethod = false,
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixGmsGetRemoteService",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]"
    )
    public final MethodNameInterceptor newInstance() {
        return new GmsRemoteServiceInterceptor();
    }
}
