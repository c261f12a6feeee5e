package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.zendevo.settings.CameraCallSettingActivity;
import com.syvolin.zendevo.settings.CameraScreenSettingActivity;

import java.util.Map;

public class ARouter$$Group$$zendevo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Both setting screens load with group "zendevo", not with "/dual/camera_call", so opening
    // the call screen does not register these paths.
    atlas.put("/zendevo/camera_call_setting", RouteMeta.build(RouteType.ACTIVITY, CameraCallSettingActivity.class, "/zendevo/camera_call_setting", "zendevo", null, -1, Integer.MIN_VALUE));
    atlas.put("/zendevo/camera_screen_setting", RouteMeta.build(RouteType.ACTIVITY, CameraScreenSettingActivity.class, "/zendevo/camera_screen_setting", "zendevo", null, -1, Integer.MIN_VALUE));
  }
}
