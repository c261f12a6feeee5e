/*
 * Adds two routes whose group field is "neutral" although their keys start with "/cloud" and
 * "/cloud_china", so "/cloud/my" is written by this method and not by the cloud group's loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.activity.cloud.CloudMyActivityChina;
import com.dorvania.yicamera.activity.cloud.CloudMyActivityInternational;

import java.util.Map;

public class ARouter$$Group$$neutral implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cloud/my", RouteMeta.build(RouteType.ACTIVITY, CloudMyActivityInternational.class, "/cloud/my", "neutral", null, -1, Integer.MIN_VALUE));
    // "/cloud_china/my" opens CloudMyActivityChina, while "/cloud/my" above opens
    // CloudMyActivityInternational.
    atlas.put("/cloud_china/my", RouteMeta.build(RouteType.ACTIVITY, CloudMyActivityChina.class, "/cloud_china/my", "neutral", null, -1, Integer.MIN_VALUE));
  }
}
