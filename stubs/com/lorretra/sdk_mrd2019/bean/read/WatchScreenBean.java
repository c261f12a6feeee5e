// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class WatchScreenBean extends MrdBean {
    private int width;
    private int height;
    private int platform;
    private int shape;
    private float lib;

    public WatchScreenBean() {
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public void setShape(int shape) {
        this.shape = shape;
    }

    public void setLib(float lib) {
        this.lib = lib;
    }

}
