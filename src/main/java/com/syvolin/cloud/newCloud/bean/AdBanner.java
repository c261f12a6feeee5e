/*
 * An ad banner's url and type, where type 1 marks the default banner.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

@Keep
public class AdBanner {
    public String url;
    public int type;

    public boolean isDefault() {
        return type == 1;
    }

}
