/*
 * Groups tracking URLs by playback or ad event, each in its own list that is created lazily on the
 * first add. A getter returns null for an event with no URLs yet and otherwise the live list, so
 * callers must null-check and treat the result as shared.
 */
package com.fl.saas;

import java.util.ArrayList;
import java.util.List;

public class TrackerUrls {
    /**
     * Each list stays null until its add method runs; entries keep call order and duplicates are
     * kept.
     */
    private List startUrls;
    private List firstQuartileUrls;
    private List midpointUrls;
    private List thirdQuartileUrls;
    private List completeUrls;
    private List pauseUrls;
    private List resumeUrls;
    private List skipUrls;
    private List impressionUrls;
    private List errorUrls;
    private List clickUrls;

    /**
     * Null until addStartUrl has been called at least once.
     */
    public List getStartUrls() {
        return startUrls;
    }

    public List getFirstQuartileUrls() {
        return firstQuartileUrls;
    }

    public List getMidpointUrls() {
        return midpointUrls;
    }

    public List getThirdQuartileUrls() {
        return thirdQuartileUrls;
    }

    public List getCompleteUrls() {
        return completeUrls;
    }

    public List getPauseUrls() {
        return pauseUrls;
    }

    public List getResumeUrls() {
        return resumeUrls;
    }

    public List getSkipUrls() {
        return skipUrls;
    }

    public List getImpressionUrls() {
        return impressionUrls;
    }

    public List getErrorUrls() {
        return errorUrls;
    }

    public List getClickUrls() {
        return clickUrls;
    }

    /**
     * The first call allocates the list and later calls append to it; a null URL is stored as an
     * entry.
     */
    public void addStartUrl(String startUrl) {
        if (null == startUrls) {
            startUrls = new ArrayList();
        }
        startUrls.add(startUrl);
    }

    /**
     * Each quartile has its own list, so first-quartile, midpoint and third-quartile URLs never
     * mix.
     */
    public void addFirstQuartileUrl(String firstQuartileUrl) {
        if (null == firstQuartileUrls) {
            firstQuartileUrls = new ArrayList();
        }
        firstQuartileUrls.add(firstQuartileUrl);
    }

    public void addMidpointUrl(String midpointUrl) {
        if (null == midpointUrls) {
            midpointUrls = new ArrayList();
        }
        midpointUrls.add(midpointUrl);
    }

    public void addThirdQuartileUrl(String thirdQuartileUrl) {
        if (null == thirdQuartileUrls) {
            thirdQuartileUrls = new ArrayList();
        }
        thirdQuartileUrls.add(thirdQuartileUrl);
    }

    /**
     * Same lazy pattern: nothing is allocated for completion until a URL arrives.
     */
    public void addCompleteUrl(String completeUrl) {
        if (null == completeUrls) {
            completeUrls = new ArrayList();
        }
        completeUrls.add(completeUrl);
    }

    /**
     * Pause and resume URLs go to separate lists, so either one can be read alone.
     */
    public void addPauseUrl(String pauseUrl) {
        if (null == pauseUrls) {
            pauseUrls = new ArrayList();
        }
        pauseUrls.add(pauseUrl);
    }

    public void addResumeUrl(String resumeUrl) {
        if (null == resumeUrls) {
            resumeUrls = new ArrayList();
        }
        resumeUrls.add(resumeUrl);
    }

    public void addSkipUrl(String skipUrl) {
        if (null == skipUrls) {
            skipUrls = new ArrayList();
        }
        skipUrls.add(skipUrl);
    }

    /**
     * Impression URLs collect here in the order added, duplicates included.
     */
    public void addImpressionUrl(String impressionUrl) {
        if (null == impressionUrls) {
            impressionUrls = new ArrayList();
        }
        impressionUrls.add(impressionUrl);
    }

    /**
     * Click URLs follow the same rule; getClickUrls stays null until this runs.
     */
    public void addClickUrl(String clickUrl) {
        if (null == clickUrls) {
            clickUrls = new ArrayList();
        }
        clickUrls.add(clickUrl);
    }
}
