/*
 * Supplies the interceptor for Glide's LruBitmapPool.put. The MethodWeave annotation on
 * newInstance names that base class and method, with empty exclude and include rule lists and no
 * excluded classes. Each call to newInstance returns a new GlideBitmapPoolInterceptor.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class GlideBitmapPoolHookFactory
        implements MethodNameInterceptorFactory {

    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool",
            methodNames = "[\"put\"]",
            overrideMethod = false,
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixGlideLruBitmapPoll",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]"
    )
    public final MethodNameInterceptor newInstance() {
        return new GlideBitmapPoolInterceptor();
    }
}
