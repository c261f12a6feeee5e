/*
 * Record of an award given to a user in an activity, with optional delivery details, sortable by
 * creation time. The type and subtype constants match the codes noted beside awardType and
 * awardSubType. For type, 1 is a physical item and 2 a virtual one. For subtype, 2 is a service
 * code and 4 a coupon. toString prints every field.
 */
package com.dorvania.yicamera.bean.gson;

import androidx.annotation.NonNull;

public class AwardsAllocateResult implements Comparable<AwardsAllocateResult>{
    public String id;
    public String actId;
    public int enabled;
    public String awardId;
    public String awardName;
    public int awardType; //1-实体物品   2-虚拟物品
    public int awardSubType; //2-服务码  4-优惠码
    public long createTime;
    public long updateTime;
    public long expireTime;
    public int awardCount; //物品个数
    public String awardReferId;

    public String userId;
    public int state;

    public String deliveryAddress;
    public String deliveryName;
    public long deliveryTime;
    public String deliveryMobile;

    public static final int AWARD_TYPE_OBJECT = 1;
    public static final int AWARD_TYPE_VIRTUAL = 2;
    public static final int AWARD_SUBTYPE_SERVICE_CODE = 2;
    public static final int AWARD_SUBTYPE_COUPON = 4;

    @Override
    public String toString() {
        return "AwardsAllocateResult{" +
                "id='" + id + '\'' +
                ", actId='" + actId + '\'' +
                ", enabled=" + enabled +
                ", awardId='" + awardId + '\'' +
                ", awardName='" + awardName + '\'' +
                ", awardType=" + awardType +
                ", awardSubType=" + awardSubType +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                ", expireTime=" + expireTime +
                ", awardCount=" + awardCount +
                ", awardReferId='" + awardReferId + '\'' +
                ", userId='" + userId + '\'' +
                ", state=" + state +
                ", deliveryName='" + deliveryName + '\'' +
                ", deliveryAddress='" + deliveryAddress + '\'' +
                ", deliveryTime=" + deliveryTime +
                ", deliveryMobile='" + deliveryMobile + '\'' +
                '}';
    }

    @Override
    public int compareTo(@NonNull AwardsAllocateResult another) {
        if (createTime > another.createTime) {
            return -1;
        } else if (createTime < another.createTime) {
            return 1;
        } else {
            return 0;
        }
    }
}
