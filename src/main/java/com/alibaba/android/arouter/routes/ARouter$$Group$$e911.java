/*
 * Registers three activity routes of group "e911" in the caller's map.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.cloud.e911.activity.E911Activity;
import com.syvolin.cloud.e911.activity.EmergencyResponseActivity;
import com.syvolin.cloud.e911.activity.EnterAddressActivity;

import java.util.Map;

public class ARouter$$Group$$e911 implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The keys keep camel case, as in "/e911/emergencyResponse" and "/e911/enterAddress", while
    // the stored paths are all lower case. Lookups must use the camel-case key, and code reading
    // the route's path gets the lower-case form.
    atlas.put("/e911/emergencyResponse", RouteMeta.build(RouteType.ACTIVITY, EmergencyResponseActivity.class, "/e911/emergencyresponse", "e911", null, -1, Integer.MIN_VALUE));
    atlas.put("/e911/enterAddress", RouteMeta.build(RouteType.ACTIVITY, EnterAddressActivity.class, "/e911/enteraddress", "e911", null, -1, Integer.MIN_VALUE));
    atlas.put("/e911/webview", RouteMeta.build(RouteType.ACTIVITY, E911Activity.class, "/e911/webview", "e911", null, -1, Integer.MIN_VALUE));
  }
}
