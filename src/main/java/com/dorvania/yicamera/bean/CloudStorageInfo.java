package com.dorvania.yicamera.bean;

import java.io.Serializable;

/**
 * 云存储信息
 */
public class CloudStorageInfo implements Serializable, Comparable<CloudStorageInfo> {

    public int productId;       //商品id
    public int productType;     //商品大类
    public int productSubtype;  //商品子类
    public int serviceTime;     //购买时的云存服务时长
    public double productPrice; //云存储产品销售价格
    public double discountPrice;//折扣差价
    public double discountRate;//折扣率
    public int coupon;          //优惠金额
    public int sku;
    public int maxDeviceCount;

    public String currency;     //币种
    public boolean isDiscount;       //是否需要显示折扣信息
    public boolean isSupportAllDay;  //套餐是否支持全天录像
    public int recordDays;      // days of recordings kept
    public int uploadCount;     // uploads the plan allows
    public String productCode;
    public boolean autoRenew;


    /**
     * Price per unit of serviceTime, e.g. 120 over 12 gives 10. A serviceTime of 0 returns the
     * full price rather than dividing by zero.
     */
    public double getComparePrice() {
        if (serviceTime != 0)
            return (productPrice / (double) serviceTime);
        return productPrice;
    }

    /**
     * Rate on a ten scale: price 80 with discountPrice 20 gives 800 / 100 = 8. If the two sum to
     * zero, the price itself is returned.
     */
    public double getDiscountRate() {
        double comparePrice = productPrice;
        if (comparePrice + discountPrice != 0)
            return (comparePrice * 10D) / (comparePrice + discountPrice);
        else
            return comparePrice;
    }

    @Override
    public String toString() {
        return "CloudStorageInfo{" +
                "productId=" + productId +
                ", productType=" + productType +
                ", productSubtype=" + productSubtype +
                ", serviceTime=" + serviceTime +
                ", productPrice=" + productPrice +
                ", discountPrice=" + discountPrice +
                ", discountRate=" + discountRate +
                ", coupon=" + coupon +
                ", sku=" + sku +
                ", maxDeviceCount=" + maxDeviceCount +
                ", currency='" + currency + '\'' +
                ", isDiscount=" + isDiscount +
                ", isSupportAllDay=" + isSupportAllDay +
                '}';
    }

    /**
     * Orders by serviceTime only; price and the other fields do not affect the order.
     */
    @Override
    public int compareTo(CloudStorageInfo another) {
        if (another == null) {
            return 1;
        }
        if (this.serviceTime < another.serviceTime) {
            return -1;
        } else if (this.serviceTime > another.serviceTime) {
            return 1;
        }
        return 0;
    }
}
