/*
 * Registers one route in the map passed to loadInto: the key "/ai/search" opens AiSearchActivity,
 * and the stored path is spelled the same as the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.ai.AiSearchActivity;

import java.util.Map;

public class ARouter$$Group$$ai implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/ai/search", RouteMeta.build(RouteType.ACTIVITY, AiSearchActivity.class, "/ai/search", "ai", null, -1, Integer.MIN_VALUE));
  }
}
