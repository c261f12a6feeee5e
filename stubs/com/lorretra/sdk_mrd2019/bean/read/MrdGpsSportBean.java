// Stand-in for a missing class of the MRD ring SDK (com.lorretra.sdk_mrd2019, not served by any registry;
// the project holds part of its source). A plain data holder: only the members the project uses.
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

public class MrdGpsSportBean extends MrdBean {
    private double latitude;
    private double longitude;
    private int dataColumnCount;
    private long indexOfPackage;
    private float horizontalAccuracy;
    private String time;
    private int latitudeType;
    private int longitudeTYpe;

    public MrdGpsSportBean() {
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getDataColumnCount() {
        return dataColumnCount;
    }

    public void setDataColumnCount(int dataColumnCount) {
        this.dataColumnCount = dataColumnCount;
    }

    public long getIndexOfPackage() {
        return indexOfPackage;
    }

    public void setIndexOfPackage(long indexOfPackage) {
        this.indexOfPackage = indexOfPackage;
    }

    public float getHorizontalAccuracy() {
        return horizontalAccuracy;
    }

    public void setHorizontalAccuracy(float horizontalAccuracy) {
        this.horizontalAccuracy = horizontalAccuracy;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getLatitudeType() {
        return latitudeType;
    }

    public void setLatitudeType(int latitudeType) {
        this.latitudeType = latitudeType;
    }

    public int getLongitudeTYpe() {
        return longitudeTYpe;
    }

    public void setLongitudeTYpe(int longitudeTYpe) {
        this.longitudeTYpe = longitudeTYpe;
    }

}
