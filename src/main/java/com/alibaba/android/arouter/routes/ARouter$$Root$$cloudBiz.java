/*
 * Maps four group names to their table classes; "task" and "yihome" lead to the one-route tables
 * ARouter$$Group$$task and ARouter$$Group$$yihome.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$cloudBiz implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("cloud", ARouter$$Group$$cloud.class);
    routes.put("e911", ARouter$$Group$$e911.class);
    routes.put("task", ARouter$$Group$$task.class);
    routes.put("yihome", ARouter$$Group$$yihome.class);
  }
}
