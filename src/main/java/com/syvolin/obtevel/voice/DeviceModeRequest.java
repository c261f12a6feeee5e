/*
 * Request body carrying a device uid and a mode number on top of SignedPostBody; the @Expose marks
 * let Gson serialize these two fields when it is set to include only exposed fields.
 */
package com.syvolin.obtevel.voice;

import com.google.gson.annotations.Expose;

import app.obtevel.util.SignedPostBody;

public class DeviceModeRequest extends SignedPostBody {
    @Expose
    public String devUid;
    @Expose
    public int mode;

    public DeviceModeRequest(String devUid, int mode) {
        this.devUid = devUid;
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "BabyVoiceMode{" +
                "devUid='" + devUid + '\'' +
                ", mode=" + mode +
                '}';
    }
}
