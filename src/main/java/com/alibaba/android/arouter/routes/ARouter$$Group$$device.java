/*
 * Registers two activity routes in group "device", each key equal to its stored path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.activity.cloud.CloudBabyOnekeyOpenActivity;
import com.dorvania.yicamera.activity.user.ShopActivity;

import java.util.Map;

public class ARouter$$Group$$device implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key "/device/baby/active" opens CloudBabyOnekeyOpenActivity from the cloud package, so
    // this target lives outside the package of the other device route even though its route
    // carries group "device".
    atlas.put("/device/baby/active", RouteMeta.build(RouteType.ACTIVITY, CloudBabyOnekeyOpenActivity.class, "/device/baby/active", "device", null, -1, Integer.MIN_VALUE));
    atlas.put("/device/store", RouteMeta.build(RouteType.ACTIVITY, ShopActivity.class, "/device/store", "device", null, -1, Integer.MIN_VALUE));
  }
}
