/*
 * Models a full plan list: an untyped iapIdentifiers value and a list of ProductsDtosBean
 * products, each with its Play identifier in a nested PaymentProductIdsBean. Every property of
 * SkuListInfo and ProductsDtosBean has a private setter, and nothing here assigns them, so each
 * stays null unless filled through reflection. @Keep stops shrinking from renaming or removing
 * these classes and members.
 */
package com.syvolin.cloud.google_billing.bean

import androidx.annotation.Keep

//完整套餐列表
@Keep
class SkuListInfo {
    /**
     * Typed Any?, so readers must check and cast the value themselves.
     */
    var iapIdentifiers: Any? = null
        private set
    var productsDtos: List<ProductsDtosBean>? = null
        private set

    /**
     * Most fields are Any?; only description, isAutoFlag and paymentProductIds carry a concrete
     * type.
     */
    @Keep
    class ProductsDtosBean {
        var activePrice: Any? = null
            private set
        var appPlatform: Any? = null
            private set
        var appSystem: Any? = null
            private set
        var benefitType: Any? = null
            private set
        var channel: Any? = null
            private set
        var country: Any? = null
            private set
        var currency: Any? = null
            private set
        var customerShow: Any? = null
            private set
        var description: String? = null
            private set
        var discount: Any? = null
            private set
        var discountRete: Any? = null
            private set
        var e911Service: Any? = null
            private set
        var free: Any? = null
            private set
        var freeDays: Any? = null
            private set
        var groupId: Any? = null
            private set
        var hotRank: Any? = null
            private set
        var img: Any? = null
            private set
        var isAutoFlag: Int? = null
            private set
        var name: Any? = null
            private set
        /**
         * Stays null unless set, so callers must handle null before reading googlePlayId.
         */
        var paymentProductIds: PaymentProductIdsBean? = null
            private set
        var planId: Any? = null
            private set
        var price: Any? = null
            private set
        var productId: Any? = null
            private set
        var rank: Any? = null
            private set
        var remarks: Any? = null
            private set
        var serviceCycle: Any? = null
            private set
        var serviceDay: Any? = null
            private set
        var serviceLoop: Any? = null
            private set
        var serviceMax: Any? = null
            private set
        var serviceStrategy: Any? = null
            private set
        var serviceType: Any? = null
            private set
        var skuGrade: Any? = null
            private set
        var skuId: Any? = null
            private set
        var skuName: Any? = null
            private set
        var status: Any? = null
            private set
        var stripeProductId: Any? = null
            private set
        var tripartiteProductIdentifier: Any? = null
            private set
        var type: Any? = null
            private set

    }

    /**
     * autoFlag is a plain constructor parameter, not a property; its value is kept only in type,
     * so PaymentProductIdsBean("id", 1).type is 1.
     */
    @Keep
    class PaymentProductIdsBean(var googlePlayId: String?, autoFlag: Int?) {
        var type: Int? = autoFlag
    }
}
