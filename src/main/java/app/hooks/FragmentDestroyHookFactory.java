/*
 * Supplies the interceptor for androidx Fragment.performDestroy. The MethodWeave annotation on
 * newInstance names that base class and method, with empty exclude and include rule lists and no
 * excluded classes. Each call to newInstance returns a new FragmentDestroyInterceptor.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class FragmentDestroyHookFactory
        implements MethodNameInterceptorFactory {

    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "androidx.fragment.app.Fragment",
            methodNames = "[\"performDestroy\"]",
            overrideMethod = false,
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixFragmentPerformDestroy",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]"
    )
    public final MethodNameInterceptor newInstance() {
        return new FragmentDestroyInterceptor();
    }
}
