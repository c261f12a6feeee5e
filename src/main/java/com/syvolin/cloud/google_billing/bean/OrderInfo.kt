package com.syvolin.cloud.google_billing.bean

import androidx.annotation.Keep

/**
 * 订单信息
 */
@Keep
data class OrderInfo (var orderCode:String,
                      var productID:String, //第三方简称
                      var isSubscriptionPayment:Boolean, //是否为订阅支付类型
                      var baseProductID:String?  //google后台订阅项，购买类型为商品的产品id为null
)
