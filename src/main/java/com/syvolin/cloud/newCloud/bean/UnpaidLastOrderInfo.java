/*
 * Holds the user's last unpaid order: the order's fields, its product, a discount-code check and
 * an unpaid reward. All nested types are Serializable, so the whole object can be passed as one
 * Serializable. Validity has two steps: a flag that noValidData sets false, and a live check of
 * CloudManager's shouldShowUpgrade in hasValidData().
 */
package com.syvolin.cloud.newCloud.bean;

import androidx.annotation.Keep;

import com.syvolin.cloud.newCloud.manager.CloudManager;

import java.io.Serializable;
import java.util.List;

@Keep
public class UnpaidLastOrderInfo implements Serializable {

    /**
     * True by default; only noValidData clears it.
     */
    public boolean hasValidData = true;

    public boolean isClosed;
    public int skuId;
    public int serviceLoop;
    public long startTime;
    public int subscribeStatus;
    public long endTime;
    public int serviceType;
    public int serviceCycle;
    public String currency;
    public long nextbillingDate;
    public String region;
    public String remark;
    public int orderType;
    public String skuName;
    public String country;
    public String code;
    public String appPlatform;
    public String description;
    public int payType;
    public long payTime;
    public int serviceMax;
    public ProductsDTO products;
    public long createTime;
    public int payAmount;
    public int id;
    public int type;
    public int payStatus;

    public int userId;

    public ValidateDiscountCodeRes validateDiscountCodeRes;

    public UnPayReward unPayReward;

    /**
     * Factory for a placeholder meaning there is no usable order; every other field keeps its
     * default.
     */
    public static UnpaidLastOrderInfo noValidData() {
        UnpaidLastOrderInfo info = new UnpaidLastOrderInfo();
        info.hasValidData = false;
        return info;
    }

    public boolean hasValidData() {
        // Even with the flag set, this returns false whenever the default CloudManager says an
        // upgrade should be shown; for example, flag true and shouldShowUpgrade true give false.
        return hasValidData && !CloudManager.getDefaultInstance().shouldShowUpgrade();
    }

    /**
     * Result of checking a discount code: whether it is valid and its percentage off.
     */
    @Keep
    public static class ValidateDiscountCodeRes implements Serializable {
        public boolean valid;
        public int discountPercentage;
    }

    @Keep
    public static class GiftProducts implements Serializable {
        public int serviceCycle;
        public int serviceDay;
    }

    /**
     * Reward offered for the unpaid order: a discount percentage, a countdown in milliseconds and
     * gifted cloud service time.
     */
    @Keep
    public static class UnPayReward implements Serializable {
        public int discountPercentage;
        public long countdownMillis;

        /**
         * 赠送的云服务时长
         **/
        public List<GiftProducts> giftProducts;
    }

    /**
     * Product details of the order, including price, service cycle and days, and the per-store
     * product ids in paymentProductIds.
     */
    @Keep
    public static class ProductsDTO implements Serializable {
        public int appPlatform;
        public int appSystem;
        public Object benefitType;
        public Object channel;
        public String country;
        public String currency;
        public int customerShow;
        public String description;
        public int discount;
        public double discountRete;
        public Object e911Service;
        public int free;
        public int freeDays;
        public Object groupId;
        public boolean hotRank;
        public Object img;
        public int isAutoFlag;
        public String name;
        public PaymentProductId paymentProductIds;
        public String planId;
        public int price;
        public int productId;
        public int rank;
        public String remarks;
        public int serviceCycle;
        public int serviceDay;
        public int serviceLoop;
        public int serviceMax;
        public String serviceStrategy;
        public int serviceType;
        public Object showPayMethod;
        public int skuGrade;
        public int skuId;
        public String skuName;
        public int status;
        public String stripeProductId;
        public String subscribeType;
        public String tripartiteProductIdentifier;
        public int type;
    }

    /**
     * Holds the Google Play product id for the product.
     */
    @Keep
    public static class PaymentProductId implements Serializable {
        public String googlePlayId;
    }
}
