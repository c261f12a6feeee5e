package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.zendevo.player.CameraCallActivity;

import java.util.Map;

/**
 * Group "dual" loads apart from "zendevo", although the targets of both groups sit under
 * com.syvolin.zendevo.
 */
public class ARouter$$Group$$dual implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/dual/camera_call", RouteMeta.build(RouteType.ACTIVITY, CameraCallActivity.class, "/dual/camera_call", "dual", null, -1, Integer.MIN_VALUE));
  }
}
