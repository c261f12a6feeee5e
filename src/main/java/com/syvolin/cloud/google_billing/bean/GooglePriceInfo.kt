/*
 * Holds one product's localized price details as lateinit strings, each of which must be assigned
 * before it is read or Kotlin throws.
 */
package com.syvolin.cloud.google_billing.bean

import androidx.annotation.Keep

@Keep
class GooglePriceInfo(){
    //商品简称
    lateinit var tripartiteProductIdentifier: String
    //实际价格，例如9.99
    lateinit var actualPrice: String
    //货币符号￥，US$，RM
    lateinit var currencySymbol: String
    //货币三字码
    lateinit var currencyCode: String
    //显示价格包含货币符号，例如￥9.99，US$9.99
    lateinit var price: String
    //地区，例如HK,MY,TW
    lateinit var countryCode: String
    //语言，例如：zh-TW zh-HK EN-US
    lateinit var languageCode: String

}
