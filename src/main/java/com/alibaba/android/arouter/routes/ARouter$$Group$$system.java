/*
 * Registers the activity routes of the "system" group: loadInto writes into a caller-supplied map,
 * keyed by path string, one RouteMeta per route that records the activity class, the same path and
 * the group name. ARouter$$Root$$app maps the key "system" to this class, which ties the group
 * name passed in every entry here to the table that holds them.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.dorvania.yicamera.activity.ContactActivity;
import com.dorvania.yicamera.activity.album.AlbumActivity;
import com.dorvania.yicamera.activity.camera.setting.ObteVelAlarmSetting;
import com.dorvania.yicamera.activity.camera.setting.CameraPincodeSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSdcardRecordWayActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSettingBaseActivity;
import com.dorvania.yicamera.activity.camera.setting.CameraSharedSettingActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmCustomizeActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmDateChooseActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraAlarmNotifyActivity;
import com.dorvania.yicamera.activity.camera.setting.alarm.CameraVoicePackageActivity;
import com.dorvania.yicamera.activity.cloud.MonitoringConditionActivity;
import com.dorvania.yicamera.activity.login.VipWelcomeActivity;
import com.dorvania.yicamera.activity.user.UserDetailActivity;
import com.dorvania.yicamera.activity.user.UserMessageActivity;
import com.dorvania.yicamera.kami_h5.KamiH5Activity;
import com.dorvania.yicamera.kamicloud.features.CloudFeaturesActivity;
import com.dorvania.yicamera.kamicloud.features.CloudFeaturesUpsellActivity;
import com.dorvania.yicamera.kamicloud.features.CloudIntroductionsActivity;
import com.dorvania.yicamera.kamicloud.features.SettingUpsellActivity;
import com.dorvania.yicamera.kamicloud.welcome.WelcomeToKamiCloudActivity;
import com.syvolin.cloud.newCloud.activity.ChargeCodeConfirmActivity;

import java.util.Map;

/**
 * No fields, so one instance can fill several maps and its calls do not affect each other.
 */
public class ARouter$$Group$$system implements IRouteGroup {
  /**
   * Adds twenty-three activity routes, each keyed by its own path. Because the key and the path
   * argument are the same string, a lookup by path finds the entry. The map is shared, so a put
   * with a path already present replaces the earlier entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Each entry repeats this shape: RouteType.ACTIVITY, the destination class, the path again as
    // the third argument, the group string "system", then null, -1 and Integer.MIN_VALUE
    // unchanged; a new route copies it with only the class and path changed.
    atlas.put("/system/alarm_customize", RouteMeta.build(RouteType.ACTIVITY, CameraAlarmCustomizeActivity.class, "/system/alarm_customize", "system", null, -1, Integer.MIN_VALUE));
    // Lookup is by exact key, so "/system/album" and "/system/album/timelapsed" below are separate
    // entries and neither path matches the other.
    atlas.put("/system/album", RouteMeta.build(RouteType.ACTIVITY, AlbumActivity.class, "/system/album", "system", null, -1, Integer.MIN_VALUE));
    // The destination is fixed by this put, not by the path text: this album path opens
    // UserMessageActivity, while "/system/album" opens AlbumActivity.
    atlas.put("/system/album/timelapsed", RouteMeta.build(RouteType.ACTIVITY, UserMessageActivity.class, "/system/album/timelapsed", "system", null, -1, Integer.MIN_VALUE));
    // Likewise this path names baby_alarm_notify but leads to ObteVelAlarmSetting, whereas
    // "/system/camera_alarm_notify" on the next line leads to CameraAlarmNotifyActivity.
    atlas.put("/system/baby_alarm_notify", RouteMeta.build(RouteType.ACTIVITY, ObteVelAlarmSetting.class, "/system/baby_alarm_notify", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/camera_alarm_notify", RouteMeta.build(RouteType.ACTIVITY, CameraAlarmNotifyActivity.class, "/system/camera_alarm_notify", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/camera_new_record_way_setting", RouteMeta.build(RouteType.ACTIVITY, CameraSdcardRecordWayActivity.class, "/system/camera_new_record_way_setting", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/camera_setting", RouteMeta.build(RouteType.ACTIVITY, CameraSettingActivity.class, "/system/camera_setting", "system", null, -1, Integer.MIN_VALUE));
    // Although "/system/camera_setting" is a prefix of this path, the two keys are distinct and
    // open different classes.
    atlas.put("/system/camera_setting_base", RouteMeta.build(RouteType.ACTIVITY, CameraSettingBaseActivity.class, "/system/camera_setting_base", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/camera_share_setting", RouteMeta.build(RouteType.ACTIVITY, CameraSharedSettingActivity.class, "/system/camera_share_setting", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/camera_voice_package_setting", RouteMeta.build(RouteType.ACTIVITY, CameraVoicePackageActivity.class, "/system/camera_voice_package_setting", "system", null, -1, Integer.MIN_VALUE));
    // This destination's package differs from those of the camera and album activities, yet it is
    // registered with group "system", so it loads together with them.
    atlas.put("/system/charge_code_confirm", RouteMeta.build(RouteType.ACTIVITY, ChargeCodeConfirmActivity.class, "/system/charge_code_confirm", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/choosedate", RouteMeta.build(RouteType.ACTIVITY, CameraAlarmDateChooseActivity.class, "/system/choosedate", "system", null, -1, Integer.MIN_VALUE));
    // The five cloud paths from here through "/system/cloud_welcome" each map to their own class;
    // "/system/cloud_feature" and "/system/cloud_feature_upsell" differ only by a suffix and stay
    // separate keys.
    atlas.put("/system/cloud_feature", RouteMeta.build(RouteType.ACTIVITY, CloudFeaturesActivity.class, "/system/cloud_feature", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/cloud_feature_upsell", RouteMeta.build(RouteType.ACTIVITY, CloudFeaturesUpsellActivity.class, "/system/cloud_feature_upsell", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/cloud_introduction", RouteMeta.build(RouteType.ACTIVITY, CloudIntroductionsActivity.class, "/system/cloud_introduction", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/cloud_setting_upsell", RouteMeta.build(RouteType.ACTIVITY, SettingUpsellActivity.class, "/system/cloud_setting_upsell", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/cloud_welcome", RouteMeta.build(RouteType.ACTIVITY, WelcomeToKamiCloudActivity.class, "/system/cloud_welcome", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/contact", RouteMeta.build(RouteType.ACTIVITY, ContactActivity.class, "/system/contact", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/kamih5activity", RouteMeta.build(RouteType.ACTIVITY, KamiH5Activity.class, "/system/kamih5activity", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/monitor_condition", RouteMeta.build(RouteType.ACTIVITY, MonitoringConditionActivity.class, "/system/monitor_condition", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/pincodesetting", RouteMeta.build(RouteType.ACTIVITY, CameraPincodeSettingActivity.class, "/system/pincodesetting", "system", null, -1, Integer.MIN_VALUE));
    atlas.put("/system/user", RouteMeta.build(RouteType.ACTIVITY, UserDetailActivity.class, "/system/user", "system", null, -1, Integer.MIN_VALUE));
    // Last put; the entries run in ascending path order and no two keys here are equal, so
    // reordering them would leave the filled map unchanged.
    atlas.put("/system/vip_guide", RouteMeta.build(RouteType.ACTIVITY, VipWelcomeActivity.class, "/system/vip_guide", "system", null, -1, Integer.MIN_VALUE));
  }
}
