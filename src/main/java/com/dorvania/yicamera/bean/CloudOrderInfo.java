package com.dorvania.yicamera.bean;

import java.io.Serializable;

/**
 * One cloud order or subscription as the order, subscription and payment screens show it; passed
 * between them under the "chooseOrder" extra. The fields carry the server's key names, so
 * CloudApi.parseOrderInfo fills them straight from the JSON.
 */
public class CloudOrderInfo implements Serializable, Comparable<CloudOrderInfo> {

    public String uid;              // device of a single-device order
    public String deviceId;
    public String deviceModel;
    public String uids;             // comma-separated devices of the order
    public String deviceIds;
    public String deviceUids;
    public String deviceNames;
    public String deviceNicknames;
    public String deviceModels;
    public String bindIds;

    public String orderCode;
    public String orderNo;
    public String orderId;          // subscription / channel id

    public int status;
    public int orderState;
    public int payState;
    public int subscriptionState;
    public int subscriptionType;
    public int orderType;
    public int payChannel;
    public int maxDeviceCount;

    public int serviceType;
    public int serviceTime;
    public int serviceTerm;
    public int recordType;
    public int recordCycle;
    public int productSubtype;
    public String productName;

    public long createTime;
    public long orderTime;
    public long startTime;
    public long endTime;
    public long expireTime;
    public long serviceStartTime;
    public long serviceEndTime;
    public long nextPaymentTime;
    public long trialTime;
    public long trialEndTime;
    public String startDate;
    public String endDate;

    public double price;
    public double amount;
    public String payPrice;
    public String totalFee;
    public String saveMoney;

    public boolean hasDiscount;
    public int discountType;
    public double discountAmount;
    public String discountPrice;
    public long discountEndTime;

    public boolean isTrial;
    public boolean used;
    public boolean notUsed;

    /** A trial subscription: flagged as such or carrying a trial time. */
    public boolean isTrial() {
        return isTrial || trialTime > 0;
    }

    /** The order began with a free trial that has an end date. */
    public boolean isFreeTrial() {
        return trialEndTime > 0;
    }

    public boolean hasFreeTrial() {
        return trialTime > 0 || trialEndTime > 0;
    }

    /** Nothing was paid for it. */
    public boolean isFree() {
        return price <= 0 && amount <= 0;
    }

    /** Newest order first. */
    @Override
    public int compareTo(CloudOrderInfo another) {
        return Long.compare(another.createTime, createTime);
    }

    @Override
    public String toString() {
        return "CloudOrderInfo{" +
                "orderCode='" + orderCode + '\'' +
                ", orderNo='" + orderNo + '\'' +
                ", orderId='" + orderId + '\'' +
                ", uid='" + uid + '\'' +
                ", uids='" + uids + '\'' +
                ", status=" + status +
                ", orderState=" + orderState +
                ", payState=" + payState +
                ", orderType=" + orderType +
                ", price=" + price +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                '}';
    }
}
