/*
 * Describes a voice package whose title and description prefer the res fields and fall back to the
 * va fields when those are null or empty. Packages sort by vaKey in ascending order.
 */
package com.dorvania.yicamera.bean;

import android.text.TextUtils;

import androidx.annotation.Keep;

@Keep
public class VoicePackage implements Comparable<VoicePackage> {
    public String resName;
    public String resDescription;

    public int userId;
    public String vaDid;
    public int vaType;
    public String vaDescription;
    public int id;
    public String vaName;
    public Object createdTime;
    public Object updatedTime;
    public int vaKey;
    public int isUsed = 1;

    public String getDescription() {
        if (!TextUtils.isEmpty(resDescription)) {
            return resDescription;
        } else {
            return vaDescription;
        }
    }

    public String getTitle() {
        if (!TextUtils.isEmpty(resName)) {
            return resName;
        } else {
            return vaName;
        }
    }

    /**
     * Returns true only when the field equals 0, so the field's default of 1 gives false.
     */
    public boolean isUsed() {
        return isUsed == 0;
    }

    @Override
    public int compareTo(VoicePackage o) {
        // A null argument makes this object compare as greater, so null sorts first.
        if (o == null){
            return 1;
        }
        if (vaKey < o.vaKey) {
            return -1;
        } else if (vaKey > o.vaKey) {
            return 1;
        }
        return 0;
    }
}
