/*
 * Registers an interceptor around getBiddingNetworkInfo of the TradPlus base adapter so that any
 * throwable from it becomes a logged null result.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class BiddingNetworkInfoHookFactory implements MethodNameInterceptorFactory {

    /**
     * Each call returns a fresh interceptor; match type SELF, empty weave rules and no excluded
     * classes are passed as they stand.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "com.tradplus.ads.base.adapter.TPBaseAdapter",
            methodNames = "[\"getBiddingNetworkInfo\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.FixGetBiddingNetworkInfo",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new BiddingNetworkInfoInterceptor();
    }
}
