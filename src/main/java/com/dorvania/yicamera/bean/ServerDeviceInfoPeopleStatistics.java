/*
 * Mirrors the HumanTraffic section of a device settings JSON: an on/off flag, a time window, and a
 * detection rectangle with its video resolution. parse copies that section into the fields, and
 * update writes the fields back in the same shape. clone gives a copy to edit without touching the
 * original.
 */
package com.dorvania.yicamera.bean;

import java.io.Serializable;

import org.json.JSONObject;

public class ServerDeviceInfoPeopleStatistics implements Serializable, Cloneable {
    public boolean isEnabled = false;

    public int timePeriodFlag = 0;
    public long timePeriodStart = 0;
    public long timePeriodEnd = 0;

    public int videoResolution = 0;
    public int areaTopLeftX = 0;
    public int areaTopLeftY = 0;
    public int areaBottomRightX = 0;
    public int areaBottomRightY = 0;

    /**
     * Field-by-field copy via Object.clone. Every field is a primitive, so the copy is fully
     * independent. The class implements Cloneable, so the catch does not fire.
     */
    @Override
    public Object clone() {
        Object copy = null;
        try {
            copy = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return copy;
    }

    /**
     * The argument must not be null. If HumanTraffic is absent, no field changes. Otherwise open
     * equal to 1 enables the feature, a missing timeperiod zeroes the window, and a missing area
     * sets resolution 5 with a zero rectangle. start and end are read as ints into long fields.
     */
    public void parse(JSONObject jsonObject) {
        JSONObject humanTraffic = jsonObject.optJSONObject("HumanTraffic");
        if (humanTraffic != null) {
            this.isEnabled = humanTraffic.optInt("open") == 1;
            JSONObject timePeriod = humanTraffic.optJSONObject("timeperiod");
            if (timePeriod != null) {
                this.timePeriodFlag = timePeriod.optInt("flag");
                this.timePeriodStart = timePeriod.optInt("start");
                this.timePeriodEnd = timePeriod.optInt("end");
            } else {
                this.timePeriodFlag = 0;
                this.timePeriodStart = 0;
                this.timePeriodEnd = 0;
            }

            JSONObject area = humanTraffic.optJSONObject("area");
            if (area != null) {
                this.videoResolution = area.optInt("resolution");
                this.areaTopLeftX = area.optInt("leftTopX");
                this.areaTopLeftY = area.optInt("leftTopY");
                this.areaBottomRightX = area.optInt("rightBottomX");
                this.areaBottomRightY = area.optInt("rightBottomY");
            } else {
                this.videoResolution = 5;
                this.areaTopLeftX = 0;
                this.areaTopLeftY = 0;
                this.areaBottomRightX = 0;
                this.areaBottomRightY = 0;
            }
        }
    }

    /**
     * Merges into the existing JSON: missing HumanTraffic, timeperiod or area objects are created,
     * and other keys inside them are kept. All nine values are written every time, with isEnabled
     * stored as 1 or 0. Any error is only logged.
     */
    public void update(JSONObject jsonObject) {
        try {
            JSONObject humanTraffic = jsonObject.optJSONObject("HumanTraffic");
            if (humanTraffic == null) {
                humanTraffic = new JSONObject();
            }

            JSONObject timePeriod = humanTraffic.optJSONObject("timeperiod");
            if (timePeriod == null) {
                timePeriod = new JSONObject();
            }

            JSONObject area = humanTraffic.optJSONObject("area");
            if (area == null) {
                area = new JSONObject();
            }

            timePeriod.put("flag", this.timePeriodFlag);
            timePeriod.put("start", this.timePeriodStart);
            timePeriod.put("end", this.timePeriodEnd);

            area.put("resolution", this.videoResolution);
            area.put("leftTopX", this.areaTopLeftX);
            area.put("leftTopY", this.areaTopLeftY);
            area.put("rightBottomX", this.areaBottomRightX);
            area.put("rightBottomY", this.areaBottomRightY);

            humanTraffic.put("open", this.isEnabled ? 1 : 0);
            humanTraffic.put("area", area);
            humanTraffic.put("timeperiod", timePeriod);

            jsonObject.put("HumanTraffic", humanTraffic);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
