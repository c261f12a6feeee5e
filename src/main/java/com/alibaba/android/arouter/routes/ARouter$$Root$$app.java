/*
 * Index from group name to the class holding that group's routes; loadInto adds nine keys to the
 * caller's map, for example "system" leads to ARouter$$Group$$system, whose every route passes
 * "system" as its group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    // "ap" and "app" are separate exact keys, not prefix matches.
    routes.put("ap", ARouter$$Group$$ap.class);
    routes.put("app", ARouter$$Group$$app.class);
    routes.put("camera", ARouter$$Group$$camera.class);
    routes.put("device", ARouter$$Group$$device.class);
    routes.put("message", ARouter$$Group$$message.class);
    routes.put("muti", ARouter$$Group$$muti.class);
    routes.put("neutral", ARouter$$Group$$neutral.class);
    routes.put("player", ARouter$$Group$$player.class);
    routes.put("system", ARouter$$Group$$system.class);
  }
}
