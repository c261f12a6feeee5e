/*
 * Declares an empty final class with no fields or methods.
 */
package com.dorvania.yicamera.activity.camera.setting;

public final class EmptySettingHolderTwo{
}
