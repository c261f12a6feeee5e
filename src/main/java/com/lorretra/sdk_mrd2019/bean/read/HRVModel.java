/*
 * Holds one heart rate variability test segment: when it started, the day it belongs to, its
 * length, the number of tests and their average, plus an id and an update time. It can be built
 * empty and filled through plain setters, or built with the five measurement values. In the second
 * case, id and updateDate stay 0 until they are set.
 */
package com.lorretra.sdk_mrd2019.bean.read;

import com.lorretra.sdk_mrd2019.bean.MrdBean;

/**
 * desc:心率变异性
 */
public class HRVModel extends MrdBean {
    private int id;
    private String hrvDate;//测试段开始时间
    private String hrvDay;//该段数据所属日期
    private int hrvLength;//测试段长度
    private int hrvNum;//测试数
    private int hrv;//测试平均值
    /**
     * Stored as a long, unlike the String dates above; the class does not convert between the two
     * forms.
     */
    private long updateDate;//更新时间

    public HRVModel() {
    }

    public int getHrv() {
        return hrv;
    }

    public String getHrvDate() {
        return hrvDate;
    }

    public String getHrvDay() {
        return hrvDay;
    }

    public int getHrvLength() {
        return hrvLength;
    }

    public int getHrvNum() {
        return hrvNum;
    }

    public int getId() {
        return id;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setHrv(int hrv) {
        this.hrv = hrv;
    }

    public void setHrvDate(String hrvDate) {
        this.hrvDate = hrvDate;
    }

    public void setHrvDay(String hrvDay) {
        this.hrvDay = hrvDay;
    }

    public void setHrvLength(int hrvLength) {
        this.hrvLength = hrvLength;
    }

    public void setHrvNum(int hrvNum) {
        this.hrvNum = hrvNum;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    @Override
    public String toString() {
        // The date strings are quoted in the output, so a null date prints as 'null' inside
        // quotes.
        return "HRVModel{" +
                "id=" + id +
                ", hrvDate='" + hrvDate + '\'' +
                ", hrvDay='" + hrvDay + '\'' +
                ", hrvLength=" + hrvLength +
                ", hrvNum=" + hrvNum +
                ", hrv=" + hrv +
                ", updateDate=" + updateDate +
                '}';
    }

    public HRVModel(String hrvDate, String hrvDay, int hrvLength, int hrvNum, int hrv) {
        this.hrvDate = hrvDate;
        this.hrvDay = hrvDay;
        this.hrvLength = hrvLength;
        this.hrvNum = hrvNum;
        this.hrv = hrv;
    }
}
