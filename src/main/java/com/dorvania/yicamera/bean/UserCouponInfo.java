/*
 * Describes one coupon as a Serializable value object with public fields, filled in by callers. It
 * carries product, time and discount data plus app-side flags such as isSelect and isAvailable.
 * Coupons sort in ascending order by lastModifiedDate, and createTime breaks ties.
 */
package com.dorvania.yicamera.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

public class UserCouponInfo implements Comparable<UserCouponInfo>, Serializable {
    public String CouponCode;
    public int skuId;
    public int skuGroupId;
    public int couponType;
    public int cloudProductSubtype;
    public int cloudServiceTime;
    public int couponTime;
    public int maxDeviceCount;
    public long createTime;
    public long expiredTime;
    public boolean isUsed;
    public boolean isExpired;
    public boolean isSupportAllDay;

    /**
     * App-side selection flag, not part of the coupon data itself.
     */
    public boolean isSelect;//暂时标记app选中的coupon

    public double couponDiscount;
    public long lastModifiedDate;

    public int status;
    public String name;         // the coupon's name, shown and sorted by
    public int recordDays;      // days of recordings of the plan a product coupon is for
    /**
     * Starts as true for every new instance, whichever constructor is used.
     */
    public boolean isAvailable = true; //默认优惠券可用

    public UserCouponInfo() {
    }

    public UserCouponInfo(int skuGroupId) {
        this.skuGroupId = skuGroupId;
    }

    @Override
    public String toString() {
        // Builds a debug string of field=value pairs; name and recordDays are not included.
        return "UserCouponInfo{" +
                "CouponCode='" + CouponCode + '\'' +
                ", skuId=" + skuId +
                ", skuGroupId=" + skuGroupId +
                ", couponType=" + couponType +
                ", cloudProductSubtype=" + cloudProductSubtype +
                ", cloudServiceTime=" + cloudServiceTime +
                ", couponTime=" + couponTime +
                ", maxDeviceCount=" + maxDeviceCount +
                ", createTime=" + createTime +
                ", expiredTime=" + expiredTime +
                ", isUsed=" + isUsed +
                ", isExpired=" + isExpired +
                ", isSupportAllDay=" + isSupportAllDay +
                ", isSelect=" + isSelect +
                ", couponDiscount=" + couponDiscount +
                ", lastModifiedDate=" + lastModifiedDate +
                ", status=" + status +
                ", isAvailable=" + isAvailable +
                '}';
    }

    // 从小到大
    @Override
    public int compareTo(@NonNull UserCouponInfo other) {
        // A null argument compares as equal instead of throwing.
        if (null == other) return 0;

        // lastModifiedDate decides first, in ascending order: 5 versus 9 returns -1, so the coupon
        // modified at 5 sorts first.
        if (this.lastModifiedDate > other.lastModifiedDate) {
            return 1;
        }
        if (this.lastModifiedDate < other.lastModifiedDate) {
            return -1;
        }

        // Only when lastModifiedDate is equal does createTime decide, again ascending: create
        // times 1 versus 2 return -1; equal values in both fields return 0.
        if (this.createTime < other.createTime) {
            return -1;
        }
        if (this.createTime > other.createTime) {
            return 1;
        }
        return 0;
    }

}
