// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.send;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class AppPush extends MrdBean {
    private AppPushEnum pushEnum;
    private int infoId;
    private String pushName;
    private String content;

    public AppPush() {
    }

    public AppPushEnum getPushEnum() {
        return pushEnum;
    }

    public void setPushEnum(AppPushEnum pushEnum) {
        this.pushEnum = pushEnum;
    }

    public int getInfoId() {
        return infoId;
    }

    public void setInfoId(int infoId) {
        this.infoId = infoId;
    }

    public String getPushName() {
        return pushName;
    }

    public void setPushName(String pushName) {
        this.pushName = pushName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}
