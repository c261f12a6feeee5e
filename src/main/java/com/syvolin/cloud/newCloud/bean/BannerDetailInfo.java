package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import java.util.List;

/**
 * The banners the server gives for the app's places: top and bottom of the device list, the
 * splash screen, and the interstitial slot.
 */
@Keep
public class BannerDetailInfo {

    private List<BannerDetailBean> topBanner;
    private List<BannerDetailBean> bottomBanner;
    private List<BannerDetailBean> screen;
    private List<BannerDetailBean> slot;

    public List<BannerDetailBean> getTopBanner() {
        return topBanner;
    }

    public void setTopBanner(List<BannerDetailBean> topBanner) {
        this.topBanner = topBanner;
    }

    public List<BannerDetailBean> getBottomBanner() {
        return bottomBanner;
    }

    public void setBottomBanner(List<BannerDetailBean> bottomBanner) {
        this.bottomBanner = bottomBanner;
    }

    public List<BannerDetailBean> getScreen() {
        return screen;
    }

    public void setScreen(List<BannerDetailBean> screen) {
        this.screen = screen;
    }

    public List<BannerDetailBean> getSlot() {
        return slot;
    }

    public void setSlot(List<BannerDetailBean> slot) {
        this.slot = slot;
    }

    /**
     * One banner: its picture and link, where it shows (category, the ad screen and its keys),
     * and how often (isStop, rate, intervalTime seconds, start and end times and hours).
     */
    @Keep
    public static class BannerDetailBean {
        private int id;
        private String img;
        private String url;
        private String appUrl;
        private int category;
        private String screenId;
        private String screenKey;
        private String screenPositionCold;
        private String screenPositionHot;
        private int isStop;
        private int rate;
        private double intervalTime;
        private long startTime;
        private long endTime;
        private long startHour;
        private long endHour;
        private String campaignId;
        private String stepId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getAppUrl() {
            return appUrl;
        }

        public void setAppUrl(String appUrl) {
            this.appUrl = appUrl;
        }

        public int getCategory() {
            return category;
        }

        public void setCategory(int category) {
            this.category = category;
        }

        public String getScreenId() {
            return screenId;
        }

        public void setScreenId(String screenId) {
            this.screenId = screenId;
        }

        public String getScreenKey() {
            return screenKey;
        }

        public void setScreenKey(String screenKey) {
            this.screenKey = screenKey;
        }

        public String getScreenPositionCold() {
            return screenPositionCold;
        }

        public void setScreenPositionCold(String screenPositionCold) {
            this.screenPositionCold = screenPositionCold;
        }

        public String getScreenPositionHot() {
            return screenPositionHot;
        }

        public void setScreenPositionHot(String screenPositionHot) {
            this.screenPositionHot = screenPositionHot;
        }

        public int getIsStop() {
            return isStop;
        }

        public void setIsStop(int isStop) {
            this.isStop = isStop;
        }

        public int getRate() {
            return rate;
        }

        public void setRate(int rate) {
            this.rate = rate;
        }

        public double getIntervalTime() {
            return intervalTime;
        }

        public void setIntervalTime(double intervalTime) {
            this.intervalTime = intervalTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getStartHour() {
            return startHour;
        }

        public void setStartHour(long startHour) {
            this.startHour = startHour;
        }

        public long getEndHour() {
            return endHour;
        }

        public void setEndHour(long endHour) {
            this.endHour = endHour;
        }

        public String getCampaignId() {
            return campaignId;
        }

        public void setCampaignId(String campaignId) {
            this.campaignId = campaignId;
        }

        public String getStepId() {
            return stepId;
        }

        public void setStepId(String stepId) {
            this.stepId = stepId;
        }

        /** The banner's name, as the Nebula content card gives it. */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
