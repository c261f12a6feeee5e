/*
 * Describes one user coupon: its code, plan ids, type, service and coupon times, device limit,
 * dates, and flags for used, expired, selected and available. Coupons sort by lastModifiedDate
 * ascending, with createTime as the tie-breaker. toString lists every field.
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import java.io.Serializable;

@Keep
public class UserCouponInfo implements Comparable<UserCouponInfo>, Serializable {
    public String CouponCode;//优惠码

    //套餐 id
    public int skuId;
    public int skuGroupId;

    public int couponType;
    public int cloudProductSubtype;
    public int cloudServiceTime;
    public int couponTime;
    public int maxDeviceCount;
    public long createTime;
    //过期时间
    public long expiredTime;

    public boolean isUsed;
    public boolean isExpired;
    public boolean isSupportAllDay;

    /**
     * 用于多张优惠券选择使用
     */
    public boolean isSelect;

    /**
     * 折扣大小
     */
    public double couponDiscount;
    /**
     * 优惠券排序时间
     */
    public long lastModifiedDate;
    public int status;
    /**
     * Starts true, so a coupon counts as available until it is set otherwise.
     */
    public boolean isAvailable = true;

    @Override
    public int compareTo(@NonNull UserCouponInfo another) {
        // A null argument compares as equal rather than throwing.
        if (another == null) {
            return 0;
        }

        // An earlier lastModifiedDate sorts first, so 100 against 200 gives -1.
        if (lastModifiedDate > another.lastModifiedDate) {
            return 1;
        } else if (lastModifiedDate < another.lastModifiedDate) {
            return -1;
        } else {
            // Ties on lastModifiedDate fall back to createTime, again earliest first; if both are
            // equal the result is 0.
            if (createTime < another.createTime) {
                return -1;
            } else if (createTime > another.createTime) {
                return 1;
            } else {
                return 0;
            }
        }
    }

    public UserCouponInfo() {
    }

    /**
     * Builds a coupon carrying only a plan group id, with every other field at its default.
     */
    public UserCouponInfo(int skuGroupId) {
        this.skuGroupId = skuGroupId;
    }

    @Override
    public String toString() {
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
}
