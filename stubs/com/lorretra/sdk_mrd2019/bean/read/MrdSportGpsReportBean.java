// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class MrdSportGpsReportBean extends MrdBean {
    private double latitude;
    private double longitude;
    private int step;
    private float horizontalAccuracy;
    private String time;
    private int latitudeType;
    private int longitudeTYpe;

    public MrdSportGpsReportBean() {
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public void setHorizontalAccuracy(float horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setLatitudeType(int latitudeType) {
        this.latitudeType = latitudeType;
    }

    public void setLongitudeTYpe(int longitudeTYpe) {
        this.longitudeTYpe = longitudeTYpe;
    }

}
