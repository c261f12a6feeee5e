/*
 * An empty final class with no fields or methods.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

public final class AlarmSettingPlaceholder1 {
}
