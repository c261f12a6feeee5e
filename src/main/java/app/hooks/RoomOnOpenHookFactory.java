/*
 * Registers the Room open interceptor around onOpen of RoomOpenHelper, which rebuilds the schema
 * and retries when opening throws.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class RoomOnOpenHookFactory implements MethodNameInterceptorFactory {

    /**
     * Each call returns a new interceptor; the annotation passes match type SELF and empty weave
     * rules.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "androidx.room.RoomOpenHelper",
            methodNames = "[\"onOpen\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixRoomCrashFallback",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new RoomOnOpenInterceptor();
    }
}
