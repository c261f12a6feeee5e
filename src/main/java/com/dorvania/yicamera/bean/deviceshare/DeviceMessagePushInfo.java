/*
 * Serializable holder for the fields of a device push message. Its getters and setters only store
 * and return values, and none of them checks its input.
 */
package com.dorvania.yicamera.bean.deviceshare;

import java.io.Serializable;

public class DeviceMessagePushInfo implements Serializable{

    private String uid;

    /**
     * Starts at -1 and keeps that value until setShareId is called.
     */
    private int shareId = -1;

    private String userid;

    private String type;

    private String eventsubtype;

    private String eventtype;


    /**
     * The accessor pair uses the name EventSubtype, while the field itself is spelled
     * eventsubtype.
     */
    public String getEventSubtype() {
        return eventsubtype;
    }
    public String getEventtype() {
        return eventtype;
    }
    public int getShareId() {
        return shareId;
    }

    public String getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public String getUserid() {
        return userid;
    }

    public void setEventSubtype(String eventsubtype) {
        this.eventsubtype = eventsubtype;
    }
    public void setEventtype(String eventtype) {
        this.eventtype = eventtype;
    }

    public void setShareId(int shareId) {
        this.shareId = shareId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    @Override
    public String toString() {
        // Leaves out shareId and eventsubtype, so two objects that differ only in those fields
        // print the same text.
        return "userid=" + userid + " uid=" + uid + " eventtype=" + eventtype + " type=" + type ;
    }
}
