package com.prilelor.bean;

import java.io.Serializable;

/**
 * One banner of a banner group, as the operation config sends it.
 */
public class BannerBean implements Serializable {

    public long id;
    public String bannerKey;
    public String bannerName;
    public String bannerImage;
    public String marketingKey = "";
    public String marketingStepId = "";
    public String touch;
    public String touchTarget;

}
