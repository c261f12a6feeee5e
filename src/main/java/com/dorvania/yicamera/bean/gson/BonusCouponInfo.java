/*
 * Coupon data that Gson fills from snake_case keys through SerializedName. subtype has no
 * annotation, so it maps from a key named exactly "subtype".
 */
package com.dorvania.yicamera.bean.gson;

import com.google.gson.annotations.SerializedName;

public class BonusCouponInfo {
    @SerializedName("coupon_discount")
    public int couponDiscount; //coupon折扣

    @SerializedName("product_price")
    public int productPrice;

    @SerializedName("service_time")
    public int serviceTime;

    @SerializedName("coupon_type")
    public int couponType; //coupon类型
    public int subtype;
}
