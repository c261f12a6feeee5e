/*
 * Maps fourteen "/app/..." keys to activity classes in the caller's map. Each value comes from
 * RouteMeta.build with the route type, target class, stored path and group, followed by the same
 * trailing null, -1 and Integer.MIN_VALUE that every entry here passes.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.activity.WebViewActivity;
import com.dorvania.yicamera.activity.album.VideoPlayActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraBindAlarmOptionActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareQRCodeScanActivity;
import com.dorvania.yicamera.activity.camera.share.DeviceShareWaySelectActivity;
import com.dorvania.yicamera.activity.cloud.CloudPeopleStatisticsActivity;
import com.dorvania.yicamera.activity.login.LoginPlatformInternationalActivity;
import com.dorvania.yicamera.activity.message.NotificationActivity;
import com.dorvania.yicamera.activity.theonlyway.TheCysaRioActivity;
import com.dorvania.yicamera.activity.theonlyway.TheCysaRioChinaActivity;
import com.dorvania.yicamera.activity.user.OptimizOrSuggestActivity;
import com.dorvania.yicamera.ipc.GeneratePhoneCameraBarcodeActivity;
import com.dorvania.yicamera.share.activity.SharingActivity;

import java.util.Map;

/**
 * All fourteen entries share group "app" and go into the caller's atlas in one call. A path already
 * in the atlas is replaced by put.
 */
public class ARouter$$Group$$app implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/app/bind_alarm_option", RouteMeta.build(RouteType.ACTIVITY, CameraBindAlarmOptionActivity.class, "/app/bind_alarm_option", "app", null, -1, Integer.MIN_VALUE));
    // Two sharing routes sit side by side. "/app/device_share" opens DeviceShareActivity, while
    // "/app/device_share_overseas" on the next line opens SharingActivity from a separate share
    // package, so the chosen key decides which sharing screen appears.
    atlas.put("/app/device_share", RouteMeta.build(RouteType.ACTIVITY, DeviceShareActivity.class, "/app/device_share", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/device_share_overseas", RouteMeta.build(RouteType.ACTIVITY, SharingActivity.class, "/app/device_share_overseas", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/device_share_way", RouteMeta.build(RouteType.ACTIVITY, DeviceShareWaySelectActivity.class, "/app/device_share_way", "app", null, -1, Integer.MIN_VALUE));
    // The key "/app/feedback2" and its path match exactly, and the digit is part of the key, so
    // "/app/feedback" is not registered by this method.
    atlas.put("/app/feedback2", RouteMeta.build(RouteType.ACTIVITY, OptimizOrSuggestActivity.class, "/app/feedback2", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/generate_ipc_barcode", RouteMeta.build(RouteType.ACTIVITY, GeneratePhoneCameraBarcodeActivity.class, "/app/generate_ipc_barcode", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/login_oversea", RouteMeta.build(RouteType.ACTIVITY, LoginPlatformInternationalActivity.class, "/app/login_oversea", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/my_notification", RouteMeta.build(RouteType.ACTIVITY, NotificationActivity.class, "/app/my_notification", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/people_statistics", RouteMeta.build(RouteType.ACTIVITY, CloudPeopleStatisticsActivity.class, "/app/people_statistics", "app", null, -1, Integer.MIN_VALUE));
    // A key may hold more than one segment after the group, as "/app/scan/code" and
    // "/app/web/view" do; the group field stays "app" in both.
    atlas.put("/app/scan/code", RouteMeta.build(RouteType.ACTIVITY, DeviceShareQRCodeScanActivity.class, "/app/scan/code", "app", null, -1, Integer.MIN_VALUE));
    // The map key keeps "theCysaRio" in mixed case while the stored path is lower-case. Lookups
    // match the key exactly, so callers must use the mixed-case spelling, and code reading the
    // route's path sees the lower-case form.
    atlas.put("/app/theCysaRio", RouteMeta.build(RouteType.ACTIVITY, TheCysaRioActivity.class, "/app/theonlyway", "app", null, -1, Integer.MIN_VALUE));
    // As with the entry above, the key "/app/theCysaRioChina" and the stored path
    // "/app/theonlywaychina" differ in more than case, so code that reads the path back never sees
    // the key's spelling.
    atlas.put("/app/theCysaRioChina", RouteMeta.build(RouteType.ACTIVITY, TheCysaRioChinaActivity.class, "/app/theonlywaychina", "app", null, -1, Integer.MIN_VALUE));
    // "/app/video_player" opens VideoPlayActivity from the album package; the cloud group's
    // "/cloud/video_player" is a separate key with a different target.
    atlas.put("/app/video_player", RouteMeta.build(RouteType.ACTIVITY, VideoPlayActivity.class, "/app/video_player", "app", null, -1, Integer.MIN_VALUE));
    atlas.put("/app/web/view", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/app/web/view", "app", null, -1, Integer.MIN_VALUE));
  }
}
