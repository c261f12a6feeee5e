/*
 * Builds a Google Play purchase acknowledgement request and signs it during construction. init
 * puts the seven sent fields other than hmac into a TreeMap. It joins userToken and
 * userTokenSecret with "&" and passes both to ParamHelper.encryptParams, whose result becomes
 * hmac.
 */
package com.syvolin.cloud.google_billing.http

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import app.http.ParamHelper
import java.util.TreeMap

@Keep
class googlePlayAckBody(orderCode: String, packageName: String, productId: String, region: String, userPurchaseToken: String, userAccount:String, userToken:String, userTokenSecret:String) {
    /**
     * seq is declared before init, so it already holds "1" when init adds it to the map.
     */
    @Expose
    var seq: String = "1"
    @Expose
    var productId: String = productId
    @Expose
    var region: String = region
    @Expose
    lateinit var userid: String
    @Expose
    var packageName: String = packageName
    @Expose
    var userPurchaseToken: String = userPurchaseToken
    @Expose
    var orderCode: String = orderCode

    @Expose
    lateinit var hmac: String

    init {
        // The TreeMap sorts the keys as orderCode, packageName, productId, region, seq,
        // userPurchaseToken, userid.
        val treeMap = TreeMap<String, String>()
        userid = userAccount
        treeMap.set("orderCode",orderCode)
        treeMap.set("packageName",packageName)
        treeMap.set("productId",productId)
        treeMap.set("region",region)
        treeMap.set("userPurchaseToken",userPurchaseToken)
        treeMap.set("userid",userAccount)
        treeMap.set("seq",seq)
        val userTokenRep = "&"
        val httpSignStr = "${userToken}${userTokenRep}${userTokenSecret}"
        hmac = ParamHelper.encryptParams(treeMap,httpSignStr)
    }

}
