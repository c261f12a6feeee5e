/*
 * Adds two activity routes of group "ap" to the caller's map, one for "/ap/setting" and one for
 * "/ap/upgrade", each key equal to its stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.activity.ap.ApUpdateFirmwareActivity;
import com.dorvania.yicamera.activity.camera.setting.P2PSettingActivity;

import java.util.Map;

public class ARouter$$Group$$ap implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The setting route targets P2PSettingActivity from the camera setting package, not a class
    // under the ap package as the upgrade route does.
    atlas.put("/ap/setting", RouteMeta.build(RouteType.ACTIVITY, P2PSettingActivity.class, "/ap/setting", "ap", null, -1, Integer.MIN_VALUE));
    atlas.put("/ap/upgrade", RouteMeta.build(RouteType.ACTIVITY, ApUpdateFirmwareActivity.class, "/ap/upgrade", "ap", null, -1, Integer.MIN_VALUE));
  }
}
