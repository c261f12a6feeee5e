/*
 * Adds three activity routes of group "message" to the caller's map, each keyed by the same string
 * it stores as its path.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayActivity;
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayActivity2;
import com.dorvania.yicamera.activity.message.MessageAlertVideoPlayBallActivity;

import java.util.Map;

public class ARouter$$Group$$message implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The keys "/message/alert/video", "/message/alert/video2" and "/message/alert/videoball" lead
    // to three different activity classes. The suffix alone picks the screen, and since the keys
    // are distinct, none of the three overwrites another.
    atlas.put("/message/alert/video", RouteMeta.build(RouteType.ACTIVITY, MessageAlertVideoPlayActivity.class, "/message/alert/video", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/alert/video2", RouteMeta.build(RouteType.ACTIVITY, MessageAlertVideoPlayActivity2.class, "/message/alert/video2", "message", null, -1, Integer.MIN_VALUE));
    atlas.put("/message/alert/videoball", RouteMeta.build(RouteType.ACTIVITY, MessageAlertVideoPlayBallActivity.class, "/message/alert/videoball", "message", null, -1, Integer.MIN_VALUE));
  }
}
