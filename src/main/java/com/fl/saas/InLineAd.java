/*
 * Mutable holder for an inline ad's title, description, survey, error text, impression list, ad
 * system and creatives, filled through setters and read through getters. Title and description
 * start as empty strings and the rest as null. Survey and adSystem have setters but no getters
 * here, so only toString exposes them.
 */
package com.fl.saas;

import java.util.List;

public class InLineAd {

    private String adTitle = "";
    private String description = "";
    private String survey;
    private String error;
    private List impressions;
    private AdSystem adSystem;
    private Creatives creatives;


    public String getAdTitle() {
        return adTitle;
    }

    public Creatives getCreatives() {
        return creatives;
    }

    public String getDescription() {
        return description;
    }

    public String getError() {
        return error;
    }

    public List getImpressions() {
        return impressions;
    }

    @Override
    public String toString() {
        return "InLine{" +
                "adTitle='" + adTitle + '\'' +
                "description='" + description + '\'' +
                "survey='" + survey + '\'' +
                "error='" + error + '\'' +
                "impression='" + impressions + '\'' +
                ", adSystem=" + adSystem +
                ", creatives=" + creatives +
                '}';
    }

    public void setAdSystem(AdSystem adSystem) {
        this.adSystem = adSystem;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setSurvey(String survey) {
        this.survey = survey;
    }

    public void setAdTitle(String adTitle) {
        this.adTitle = adTitle;
    }

    public void setCreatives(Creatives creatives) {
        this.creatives = creatives;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getImpressions.
     */
    public void setImpressions(List impressions) {
        this.impressions = impressions;
    }

}
