package com.dorvania.yicamera.activity.camera.connection;

/**
 * The add-device entry of the home screen, the device list and the new-user guide: the list of
 * device types to bind, all of it in {@link CameraTypeSelectActivity}.
 */
public class AddDeviceCategoryActivity extends CameraTypeSelectActivity {
}
