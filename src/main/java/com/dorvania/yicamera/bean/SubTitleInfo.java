/*
 * Holds text, image URLs and a few display flags. These are filled through one of several
 * constructors, each taking more fields than the last, or through the setters.
 */
package com.dorvania.yicamera.bean;

public class SubTitleInfo {
    public String home;
    public String live;
    public String diaryGifUrl;
    public String cloudGifUrl;
    public String diaryGifUrl2;
    /**
     * unAutoRenewal, showAlarmBuy and showCloudDiamond keep these defaults when a shorter
     * constructor is used; string fields not passed stay null.
     */
    public boolean unAutoRenewal = false;
    public int showAlarmBuy = 0;
    public int showCloudDiamond = 0;
    public String oneKeyRenewNew;
    public String cloudDiamondText;
    public String messageListPicUrl;

    /**
     * Leaves every string null, unAutoRenewal false and both int flags at 0.
     */
    public SubTitleInfo() {

    }

    /**
     * Sets only the four basic strings; diaryGifUrl2, the flags, oneKeyRenewNew, cloudDiamondText
     * and messageListPicUrl keep their defaults.
     */
    public SubTitleInfo(String home, String live, String diaryGifUrl, String cloudGifUrl) {
        this.home = home;
        this.live = live;
        this.diaryGifUrl = diaryGifUrl;
        this.cloudGifUrl = cloudGifUrl;
    }

    /**
     * Adds diaryGifUrl2 and unAutoRenewal to the four-string constructor.
     */
    public SubTitleInfo(String home, String live, String diaryGifUrl, String cloudGifUrl, String diaryGifUrl2, boolean unAutoRenewal) {
        this.home = home;
        this.live = live;
        this.diaryGifUrl = diaryGifUrl;
        this.cloudGifUrl = cloudGifUrl;
        this.diaryGifUrl2 = diaryGifUrl2;
        this.unAutoRenewal = unAutoRenewal;
    }

    /**
     * Adds the two int flags and oneKeyRenewNew; cloudDiamondText and messageListPicUrl stay null.
     */
    public SubTitleInfo(String home, String live, String diaryGifUrl, String cloudGifUrl, String diaryGifUrl2, boolean unAutoRenewal, int showAlarmBuy, int showCloudDiamond, String oneKeyRenewNew) {
        this.home = home;
        this.live = live;
        this.diaryGifUrl = diaryGifUrl;
        this.cloudGifUrl = cloudGifUrl;
        this.diaryGifUrl2 = diaryGifUrl2;
        this.unAutoRenewal = unAutoRenewal;
        this.showAlarmBuy = showAlarmBuy;
        this.showCloudDiamond = showCloudDiamond;
        this.oneKeyRenewNew = oneKeyRenewNew;
    }

    /**
     * Adds cloudDiamondText, so only messageListPicUrl stays null.
     */
    public SubTitleInfo(String home, String live, String diaryGifUrl, String cloudGifUrl, String diaryGifUrl2, boolean unAutoRenewal, int showAlarmBuy, int showCloudDiamond, String oneKeyRenewNew, String cloudDiamondText) {
        this.home = home;
        this.live = live;
        this.diaryGifUrl = diaryGifUrl;
        this.cloudGifUrl = cloudGifUrl;
        this.diaryGifUrl2 = diaryGifUrl2;
        this.unAutoRenewal = unAutoRenewal;
        this.showAlarmBuy = showAlarmBuy;
        this.showCloudDiamond = showCloudDiamond;
        this.oneKeyRenewNew = oneKeyRenewNew;
        this.cloudDiamondText = cloudDiamondText;
    }

    /**
     * The only constructor that sets every field.
     */
    public SubTitleInfo(String home, String live, String diaryGifUrl, String cloudGifUrl, String diaryGifUrl2, boolean unAutoRenewal, int showAlarmBuy, int showCloudDiamond, String oneKeyRenewNew, String cloudDiamondText, String messageListPicUrl) {
        this.home = home;
        this.live = live;
        this.diaryGifUrl = diaryGifUrl;
        this.cloudGifUrl = cloudGifUrl;
        this.diaryGifUrl2 = diaryGifUrl2;
        this.unAutoRenewal = unAutoRenewal;
        this.showAlarmBuy = showAlarmBuy;
        this.showCloudDiamond = showCloudDiamond;
        this.oneKeyRenewNew = oneKeyRenewNew;
        this.cloudDiamondText = cloudDiamondText;
        this.messageListPicUrl = messageListPicUrl;
    }

    /**
     * The getters and setters read and replace single fields without checks or side effects.
     */
    public String getCloudDiamondText() {
        return cloudDiamondText;
    }

    public String getCloudGifUrl() {
        return cloudGifUrl;
    }

    public String getDiaryGifUrl() {
        return diaryGifUrl;
    }

    public String getDiaryGifUrl2() {
        return diaryGifUrl2;
    }

    public String getHome() {
        return home;
    }

    public String getLive() {
        return live;
    }

    public String getMessageListPicUrl() {
        return messageListPicUrl;
    }

    public String getOneKeyRenewNew() {
        return oneKeyRenewNew;
    }

    public int getShowAlarmBuy() {
        return showAlarmBuy;
    }

    public int getShowCloudDiamond() {
        return showCloudDiamond;
    }

    public boolean isUnAutoRenewal() {
        return unAutoRenewal;
    }

    public void setCloudDiamondText(String cloudDiamondText) {
        this.cloudDiamondText = cloudDiamondText;
    }

    public void setCloudGifUrl(String cloudGifUrl) {
        this.cloudGifUrl = cloudGifUrl;
    }

    public void setDiaryGifUrl(String diaryGifUrl) {
        this.diaryGifUrl = diaryGifUrl;
    }

    public void setDiaryGifUrl2(String diaryGifUrl2) {
        this.diaryGifUrl2 = diaryGifUrl2;
    }

    public void setHome(String home) {
        this.home = home;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public void setMessageListPicUrl(String messageListPicUrl) {
        this.messageListPicUrl = messageListPicUrl;
    }

    public void setOneKeyRenewNew(String oneKeyRenewNew) {
        this.oneKeyRenewNew = oneKeyRenewNew;
    }

    public void setShowAlarmBuy(int showAlarmBuy) {
        this.showAlarmBuy = showAlarmBuy;
    }

    public void setShowCloudDiamond(int showCloudDiamond) {
        this.showCloudDiamond = showCloudDiamond;
    }

    public void setUnAutoRenewal(boolean unAutoRenewal) {
        this.unAutoRenewal = unAutoRenewal;
    }

    /**
     * messageListPicUrl is not included in this text.
     */
    @Override
    public String toString() {
        return "SubTitleInfo{" +
                "home='" + home + '\'' +
                ", live='" + live + '\'' +
                ", diaryGifUrl='" + diaryGifUrl + '\'' +
                ", diaryGifUrl2='" + diaryGifUrl2 + '\'' +
                ", unAutoRenewal=" + unAutoRenewal +
                ", cloudGifUrl='" + cloudGifUrl + '\'' +
                ", showAlarmBuy=" + showAlarmBuy +
                ", showCloudDiamond=" + showCloudDiamond +
                ", cloudDiamondText='" + oneKeyRenewNew + '\'' +
                '}';
    }


}
