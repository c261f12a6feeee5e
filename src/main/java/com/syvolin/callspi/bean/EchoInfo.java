package com.syvolin.callspi.bean;

import java.io.Serializable;

/**
 * The Alexa (Echo) linking details the server gives: the Alexa app link, the skill id and the
 * Login with Amazon link.
 */
public class EchoInfo implements Serializable {
    private String appUrl;
    private String skillId;
    private String lwaUrl;

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getLwaUrl() {
        return lwaUrl;
    }

    public void setLwaUrl(String lwaUrl) {
        this.lwaUrl = lwaUrl;
    }
}
