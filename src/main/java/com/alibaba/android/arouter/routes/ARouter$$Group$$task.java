/*
 * Fills a route map with one activity route: the exact path "/task/attend" leads to TaskActivity
 * under group "task", which ARouter$$Root$$cloudBiz maps to this class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.cloud.newCloud.activity.TaskActivity;

import java.util.Map;

public class ARouter$$Group$$task implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/task/attend", RouteMeta.build(RouteType.ACTIVITY, TaskActivity.class, "/task/attend", "task", null, -1, Integer.MIN_VALUE));
  }
}
