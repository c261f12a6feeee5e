/*
 * Adds ten activity routes of group "cloud" to the caller's map, each with the key equal to its
 * stored path. Several keys differ only by a suffix and lead to different classes, so the exact
 * key decides the screen. "/cloud/my" is not among them; it is written by the "neutral" group's
 * loadInto.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syvolin.cloud.newCloud.activity.ChinaFacePurchaseActivity;
import com.syvolin.cloud.newCloud.activity.ChinaPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.CloudImageIndexActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementActivity;
import com.syvolin.cloud.newCloud.activity.CloudManagementServiceManageActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadActivity;
import com.syvolin.cloud.newCloud.activity.CloudVideoDownloadBallActivity;
import com.syvolin.cloud.newCloud.activity.InternationalPurchaseActivity;
import com.syvolin.cloud.newCloud.activity.NotReadyActivity;

import java.util.Map;

public class ARouter$$Group$$cloud implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/cloud/face/webview_china" opens ChinaFacePurchaseActivity, which is not the target of
    // "/cloud/webview_china" at the end of this method; the extra "face" segment is what separates
    // the two keys.
    atlas.put("/cloud/face/webview_china", RouteMeta.build(RouteType.ACTIVITY, ChinaFacePurchaseActivity.class, "/cloud/face/webview_china", "cloud", null, -1, Integer.MIN_VALUE));
    atlas.put("/cloud/imageindex", RouteMeta.build(RouteType.ACTIVITY, CloudImageIndexActivity.class, "/cloud/imageindex", "cloud", null, -1, Integer.MIN_VALUE));
    // "/cloud/manage" opens CloudManagementServiceManageActivity, while "/cloud/management" on the
    // next line opens CloudManagementActivity; the two keys share a prefix but not a target.
    atlas.put("/cloud/manage", RouteMeta.build(RouteType.ACTIVITY, CloudManagementServiceManageActivity.class, "/cloud/manage", "cloud", null, -1, Integer.MIN_VALUE));
    atlas.put("/cloud/management", RouteMeta.build(RouteType.ACTIVITY, CloudManagementActivity.class, "/cloud/management", "cloud", null, -1, Integer.MIN_VALUE));
    atlas.put("/cloud/not_ready", RouteMeta.build(RouteType.ACTIVITY, NotReadyActivity.class, "/cloud/not_ready", "cloud", null, -1, Integer.MIN_VALUE));
    atlas.put("/cloud/video_player", RouteMeta.build(RouteType.ACTIVITY, CloudVideoActivity.class, "/cloud/video_player", "cloud", null, -1, Integer.MIN_VALUE));
    // "/cloud/videodownload" and "/cloud/videodownloadball" likewise lead to two different
    // download activities.
    atlas.put("/cloud/videodownload", RouteMeta.build(RouteType.ACTIVITY, CloudVideoDownloadActivity.class, "/cloud/videodownload", "cloud", null, -1, Integer.MIN_VALUE));
    atlas.put("/cloud/videodownloadball", RouteMeta.build(RouteType.ACTIVITY, CloudVideoDownloadBallActivity.class, "/cloud/videodownloadball", "cloud", null, -1, Integer.MIN_VALUE));
    // "/cloud/webview" opens InternationalPurchaseActivity and "/cloud/webview_china" opens
    // ChinaPurchaseActivity, so the "_china" suffix selects the second purchase screen.
    atlas.put("/cloud/webview", RouteMeta.build(RouteType.ACTIVITY, InternationalPurchaseActivity.class, "/cloud/webview", "cloud", null, -1, Integer.MIN_VALUE));
    atlas.put("/cloud/webview_china", RouteMeta.build(RouteType.ACTIVITY, ChinaPurchaseActivity.class, "/cloud/webview_china", "cloud", null, -1, Integer.MIN_VALUE));
  }
}
