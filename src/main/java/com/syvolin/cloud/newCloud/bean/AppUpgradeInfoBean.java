package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

/**
 * The cloud server's app-upgrade answer, parsed by BannerManager: status 2 asks for an upgrade
 * (message, uploadUrl, updateType for the dialog), status 1 marks the build as under review, and
 * appCode names the newest version.
 */
@Keep
public class AppUpgradeInfoBean {
    private int status;
    private String message;
    private String uploadUrl;
    private int updateType;
    private String appCode;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getUploadUrl() {
        return uploadUrl;
    }

    public void setUploadUrl(String uploadUrl) {
        this.uploadUrl = uploadUrl;
    }

    public int getUpdateType() {
        return updateType;
    }

    public void setUpdateType(int updateType) {
        this.updateType = updateType;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }
}
