/*
 * Registers the single route "/baby/service" in group "baby", opening BabyServiceActivity; because
 * the key and stored path are identical, reading the path back gives the lookup key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.obtevel.BabyServiceActivity;

import java.util.Map;

public class ARouter$$Group$$baby implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/baby/service", RouteMeta.build(RouteType.ACTIVITY, BabyServiceActivity.class, "/baby/service", "baby", null, -1, Integer.MIN_VALUE));
  }
}
