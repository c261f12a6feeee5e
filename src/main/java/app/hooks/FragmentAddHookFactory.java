/*
 * Registers an interceptor around addFragment of the AndroidX FragmentStore so that a throwable
 * from it is logged and swallowed.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class FragmentAddHookFactory implements MethodNameInterceptorFactory {

    /**
     * Each call returns a new interceptor; match type SELF, empty weave rules and no excluded
     * classes are passed as given.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "androidx.fragment.app.FragmentStore",
            methodNames = "[\"addFragment\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixAddFragment",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new FragmentAddInterceptor();
    }
}
