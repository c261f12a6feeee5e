package com.dorvania.yicamera.bean;

/**
 * The app-upgrade reply as the about screen parses it whole with Gson: the server's code (20000
 * success) and the upgrade itself.
 */
public class AppUpgradeInfoBean {
    private int code;
    private com.syvolin.cloud.newCloud.bean.AppUpgradeInfoBean data;

    public int getCode() {
        return code;
    }

    public com.syvolin.cloud.newCloud.bean.AppUpgradeInfoBean getData() {
        return data;
    }
}
