package com.dorvania.yicamera.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

/**
 * One entry of a CameraUsesTag's iotSubTagList: a camera name that BindCameraUsesView offers for
 * that use.
 */
@Keep
public class CameraUsesSubTag implements Serializable {
    public String subTagName;
}
