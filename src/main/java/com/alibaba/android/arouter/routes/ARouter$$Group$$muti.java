/*
 * Registers one activity route, "/muti/fullscreen", in group "muti". It opens
 * JumpFullscreenActivity from the camera package, and the group name is spelled "muti" in both the
 * key and the group field.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.activity.camera.JumpFullscreenActivity;

import java.util.Map;

public class ARouter$$Group$$muti implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/muti/fullscreen", RouteMeta.build(RouteType.ACTIVITY, JumpFullscreenActivity.class, "/muti/fullscreen", "muti", null, -1, Integer.MIN_VALUE));
  }
}
