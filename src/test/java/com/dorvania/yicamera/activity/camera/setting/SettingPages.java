package com.dorvania.yicamera.activity.camera.setting;

import android.content.Intent;

import com.dorvania.yicamera.testing.Fixtures;

import org.robolectric.RuntimeEnvironment;

/**
 * The settings pages opened with the camera's uid as the app opens them (the main looper idled
 * after).
 */
final class SettingPages {

    private SettingPages() {
    }

    /** The settings page, as the live view opens it for a camera that needs no pin code or new link. */
    static CameraSettingActivity openSettings(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingActivity.class)
                .putExtra("uid", uid)
                .putExtra("is_need_pin_code", false)
                .putExtra("NeedConnect", false);
        return Fixtures.open(CameraSettingActivity.class, intent);
    }

    /** The base settings page, as the settings page opens it for a camera without pan and tilt. */
    static CameraSettingBaseActivity openBase(String uid) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraSettingBaseActivity.class)
                .putExtra("uid", uid)
                .putExtra("SUPPORT_PTZ", false)
                .putExtra("sname", "");
        return Fixtures.open(CameraSettingBaseActivity.class, intent);
    }
}
