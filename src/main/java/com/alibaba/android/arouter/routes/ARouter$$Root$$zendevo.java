package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/**
 * "dual" and "zendevo" are separate keys, and each points to its own group table class.
 */
public class ARouter$$Root$$zendevo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("dual", ARouter$$Group$$dual.class);
    routes.put("zendevo", ARouter$$Group$$zendevo.class);
  }
}
