/*
 * Registers the Room upgrade interceptor around RoomOpenHelper.onUpgrade, which rebuilds every
 * table when an upgrade throws.
 */
package app.hooks;

import aop.annotation.ClassMarker;
import aop.annotation.MethodWeave;
import app.aop2.MethodNameInterceptor;
import app.aop2.MethodNameInterceptorFactory;

@ClassMarker
public final class RoomOnUpgradeHookFactory implements MethodNameInterceptorFactory {

    /**
     * Each call returns a new interceptor; match type SELF, empty include and exclude rules and no
     * excluded classes are passed as given.
     */
    @Override
    @MethodWeave(
            matchType = "SELF",
            baseClassName = "androidx.room.RoomOpenHelper",
            methodNames = "[\"onUpgrade\"]",
            pointCutClassName = "com.dorvania.yicamera.hooks.MatchFixRoomUpgradeCrashFallback",
            weavingRules = "{\"excludeWeaving\":[],\"includeWeaving\":[]}",
            excludeClasses = "[]",
            overrideMethod = false
    )
    public final MethodNameInterceptor newInstance() {
        return new RoomOnUpgradeInterceptor();
    }
}
