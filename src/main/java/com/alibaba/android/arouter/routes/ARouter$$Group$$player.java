/*
 * Registers one activity route in group "player": the key "/player/voice" opens VoiceActivity from
 * the soundfile package, and the stored path repeats the key.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.soundfile.VoiceActivity;

import java.util.Map;

public class ARouter$$Group$$player implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/player/voice", RouteMeta.build(RouteType.ACTIVITY, VoiceActivity.class, "/player/voice", "player", null, -1, Integer.MIN_VALUE));
  }
}
