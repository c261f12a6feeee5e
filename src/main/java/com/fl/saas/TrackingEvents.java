/*
 * Holds a raw List of tracking entries; the setter stores the given reference and the getter
 * returns it unchanged.
 */
package com.fl.saas;

import java.util.List;

public class TrackingEvents {

    private List trackingList;

    public List getTrackingList() {
        return trackingList;
    }

    @Override
    public String toString() {
        return "TrackingEvents{" +
                "mTrackingList=" + trackingList +
                '}';
    }

    public void setTrackingList(List trackingList) {
        this.trackingList = trackingList;
    }
}
