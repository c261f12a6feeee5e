/*
 * Registers one activity route in group "profile": the key "/profile/customer_service" opens
 * CustomerH5Activity from the faq package, with the stored path spelled exactly as the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.profile.faq.CustomerH5Activity;

import java.util.Map;

public class ARouter$$Group$$profile implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/profile/customer_service", RouteMeta.build(RouteType.ACTIVITY, CustomerH5Activity.class, "/profile/customer_service", "profile", null, -1, Integer.MIN_VALUE));
  }
}
