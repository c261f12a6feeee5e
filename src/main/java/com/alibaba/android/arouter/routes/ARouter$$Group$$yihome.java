/*
 * Registers one activity route, "/cloud/my" to CloudMyActivity, under group "yihome";
 * ARouter$$Root$$cloudBiz maps "yihome" here, while its "cloud" key points to another class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.cloud.newCloud.activity.CloudMyActivity;

import java.util.Map;

public class ARouter$$Group$$yihome implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/cloud/my", RouteMeta.build(RouteType.ACTIVITY, CloudMyActivity.class, "/cloud/my", "yihome", null, -1, Integer.MIN_VALUE));
  }
}
