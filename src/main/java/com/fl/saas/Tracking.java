/*
 * Data holder pairing an event name with the URL to call for it, both plain strings set after
 * construction and read through getters.
 */
package com.fl.saas;

public class Tracking {

    private String event;
    private String url;

    public String getEvent() {
        return event;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "Tracking{" +
                "event='" + event + '\'' +
                ", url='" + url + '\'' +
                '}';
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
