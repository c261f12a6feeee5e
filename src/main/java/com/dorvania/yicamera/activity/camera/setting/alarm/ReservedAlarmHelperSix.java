/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.dorvania.yicamera.activity.camera.setting.alarm;

public final class ReservedAlarmHelperSix {
}
