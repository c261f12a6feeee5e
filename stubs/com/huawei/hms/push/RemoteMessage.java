// Stand-in for Huawei Mobile Services push (com.huawei.hms.push, not served by any registry): a push
// message; none arrives without HMS.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String messageId;
    private final String data;

    public RemoteMessage(String messageId, String data) {
        this.messageId = messageId;
        this.data = data;
    }

    public String getMessageId() {
        return messageId;
    }

    /** The message body (JSON text). */
    public String getData() {
        return data;
    }
}
