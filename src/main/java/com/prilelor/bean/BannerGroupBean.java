/*
 * Holds the banners shown at one location and their rotation interval.
 */
package com.prilelor.bean;

import java.util.List;

public class BannerGroupBean {

    public String located;
    public int rotationInterval;
    public List<BannerBean> banners;


}
