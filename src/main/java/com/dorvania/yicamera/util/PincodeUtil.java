package com.dorvania.yicamera.util;

/**
 * The name some screens give the camera utilities: the same static helpers as CameraAppUtils.
 */
public class PincodeUtil extends CameraAppUtils {
}
