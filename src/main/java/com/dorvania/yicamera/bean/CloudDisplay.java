/*
 * Pairs two URLs, iocUrl and h5Url, each with a getter.
 */
package com.dorvania.yicamera.bean;

public class CloudDisplay {
    public String iocUrl;
    public String h5Url;

    public CloudDisplay() {

    }

    public CloudDisplay(String iocUrl, String h5Url) {
        this.iocUrl = iocUrl;
        this.h5Url = h5Url;
    }

    public String getH5Url() {
        return h5Url;
    }

    public String getIocUrl() {
        return iocUrl;
    }

    /**
     * Prints the two values under the shorter labels ioc and h5.
     */
    @Override
    public String toString() {
        return "CloudDisplay{" +
                "ioc='" + iocUrl + '\'' +
                ", h5='" + h5Url + '\'' +
                '}';
    }
}
