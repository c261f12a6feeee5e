// Stand-in for vivo push (com.vivo.push, not served by any registry): a tapped notification; none arrives.
package com.vivo.push.model;

public class UPSNotificationMessage {
    private long msgId;
    private String skipContent;

    public long getMsgId() {
        return msgId;
    }

    public String getSkipContent() {
        return skipContent;
    }
}
