/*
 * Data holder for one creative: a Linear part, optional companion ads, and string ids and
 * sequence, filled by setters and read through two getters and toString.
 */
package com.fl.saas;

public class Creative {

    private Linear linear;
    private String adId;
    private String id;
    private String sequence;
    private CompanionAds companionAds;

    public CompanionAds getCompanionAds() {
        return companionAds;
    }

    public Linear getLinear() {
        return linear;
    }

    public void setSequence(String sequence) {
        this.sequence = sequence;
    }

    @Override
    public String toString() {
        // The labels AdID and mCompanionAds differ from the field names, so anything parsing this
        // log text must match those labels.
        return "Creative{" +
                "linear=" + linear +
                ", AdID='" + adId + '\'' +
                ", id='" + id + '\'' +
                ", sequence='" + sequence + '\'' +
                ", mCompanionAds=" + companionAds +
                '}';
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setCompanionAds(CompanionAds companionAds) {
        this.companionAds = companionAds;
    }

    public void setLinear(Linear linear) {
        this.linear = linear;
    }
}
