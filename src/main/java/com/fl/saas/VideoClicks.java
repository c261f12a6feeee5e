/*
 * Holds a click-through URL and a list of click-tracking URLs; VastParser sets the list once and
 * then appends to it through the getter.
 */
package com.fl.saas;

import java.util.List;

public class VideoClicks {
    private String ClickThrough;

    /**
     * The getter returns this same list, so additions made through it change this object.
     */
    private List ClickTrackings;

    public String getClickThrough() {
        return this.ClickThrough;
    }

    public void setClickThrough(String clickThrough) {
        this.ClickThrough = clickThrough;
    }

    public List getClickTrackings() {
        return this.ClickTrackings;
    }

    public void setClickTrackings(List clickTrackings) {
        this.ClickTrackings = clickTrackings;
    }

    @Override
    public String toString() {
        return "VideoClicks{" +
                "ClickThrough='" + ClickThrough + '\'' +
                ", mClickTrackings=" + ClickTrackings +
                '}';
    }
}
