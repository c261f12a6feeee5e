// Stand-in for vivo push (com.vivo.push, not served by any registry). This device has no vivo push
// service: isSupport() answers false, no registration id is ever given, and turning push on or
// off ends with state 101, vivo's code for "the system does not support push".
package com.vivo.push;

import android.content.Context;

public class PushClient {
    public static final int STATE_NOT_SUPPORTED = 101;
    private static PushClient instance;

    private PushClient() {
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient();
        return instance;
    }

    public void initialize() {
    }

    public boolean isSupport() {
        return false;
    }

    public String getRegId() {
        return null;
    }

    public void turnOnPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }

    public void turnOffPush(IPushActionListener listener) {
        if (listener != null) listener.onStateChanged(STATE_NOT_SUPPORTED);
    }
}
