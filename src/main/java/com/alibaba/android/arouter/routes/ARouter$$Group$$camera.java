/*
 * Puts six activity routes of group "camera" into the caller's map, each key spelled the same as
 * the path it stores.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.activity.album.AIMagicPhotoViewerActivity;
import com.dorvania.yicamera.activity.album.PhotoViewerActivity;
import com.dorvania.yicamera.activity.camera.connection.ChoiceModeActivity;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficActivity;
import com.dorvania.yicamera.activity.camera.setting.Camera4GTrafficNewActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraUpgradeActivity;

import java.util.Map;

public class ARouter$$Group$$camera implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // "/camera/4g" and "/camera/4gnew" are separate keys with separate targets,
    // Camera4GTrafficActivity and Camera4GTrafficNewActivity. A caller picks one screen by picking
    // the key, and neither entry replaces the other in the map.
    atlas.put("/camera/4g", RouteMeta.build(RouteType.ACTIVITY, Camera4GTrafficActivity.class, "/camera/4g", "camera", null, -1, Integer.MIN_VALUE));
    atlas.put("/camera/4gnew", RouteMeta.build(RouteType.ACTIVITY, Camera4GTrafficNewActivity.class, "/camera/4gnew", "camera", null, -1, Integer.MIN_VALUE));
    atlas.put("/camera/ai_magic_photo_viewer", RouteMeta.build(RouteType.ACTIVITY, AIMagicPhotoViewerActivity.class, "/camera/ai_magic_photo_viewer", "camera", null, -1, Integer.MIN_VALUE));
    atlas.put("/camera/photo_viewer", RouteMeta.build(RouteType.ACTIVITY, PhotoViewerActivity.class, "/camera/photo_viewer", "camera", null, -1, Integer.MIN_VALUE));
    // The key "/camera/type_select" opens ChoiceModeActivity from the connection package, so the
    // key's wording and the class name do not line up.
    atlas.put("/camera/type_select", RouteMeta.build(RouteType.ACTIVITY, ChoiceModeActivity.class, "/camera/type_select", "camera", null, -1, Integer.MIN_VALUE));
    // "/camera/upgrade" and the ap group's "/ap/upgrade" are distinct keys leading to
    // CameraUpgradeActivity and ApUpdateFirmwareActivity respectively.
    atlas.put("/camera/upgrade", RouteMeta.build(RouteType.ACTIVITY, CameraUpgradeActivity.class, "/camera/upgrade", "camera", null, -1, Integer.MIN_VALUE));
  }
}
