package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class SignalStrengthHookFactory implements MethodNameInterceptorFactory {

    /**
     * Weaves onSignalStrengthsChanged of the named class, so each signal update passes through the
     * interceptor returned here.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "aegon.chrome.net.AndroidCellularSignalStrength",
            methodNames = "[\"onSignalStrengthsChanged\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.FixSignalStrength",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new SignalStrengthInterceptor();
    }
}
