package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The cloud server's answer to CloudService.getCloudImages: the camera's images (type and signed
 * url of each) and iv, the value CloudImageManager logs with them.
 */
@Keep
public class CloudImageInfoObject {
    public List<Image> images;
    public String iv;

    @Keep
    public static class Image {
        public int type;
        public String url;
        public String password;
        public int portion;
    }
}
