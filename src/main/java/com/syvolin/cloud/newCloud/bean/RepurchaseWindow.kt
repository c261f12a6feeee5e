/*
 * Holds repurchase prompt data and turns it into a background colour and a query URL. Category 1
 * selects the window variant, and any other value selects the dialog variant.
 */
package com.syvolin.cloud.newCloud.bean

import android.graphics.Color
import androidx.annotation.Keep
import com.syvolin.cloud.newCloud.manager.CloudManager

@Keep
data class RepurchaseWindow(
    var userId: String = "",
    var type: Int = 0,
    var appPlatform: String = "",
    var appSystem: String = "",
    var orderCode: String = "",
    var uid: String = "",
    var category: Int = 0,
    var userLabel: String = "",
    var endTime: Long = 0,
    var remainDays: Int = 0,
) {
    fun getBgColor() : Int {
        // Only category 1 is opaque white. Every other category, including the default 0, is
        // transparent.
        return if (category == 1) Color.WHITE else Color.TRANSPARENT
    }
    fun getPath() : String {
        // Category 1 uses the window base URL with cloud_id a94. Others use the dialog base URL
        // with a95.
        var url: String = if (category == 1) {
            CloudManager.getInstance().getRepurchaseWindowUrl() + "?cloud_id=a94"
        } else {
            CloudManager.getInstance().getRepurchaseDialogUrl() + "?cloud_id=a95"
        }
        // userId, appPlatform and appSystem are left out of the query.
        url += "&type=$type&orderCode=$orderCode&uid=$uid&category=$category&userLabel=$userLabel&endTime=$endTime&remainDays=$remainDays"
        return url;
    }
}
