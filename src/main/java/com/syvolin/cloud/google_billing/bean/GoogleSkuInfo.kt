package com.syvolin.cloud.google_billing.bean

import androidx.annotation.Keep

//谷歌商品信息
@Keep
data class GoogleSkuInfo(
        var googlePlayId: String? = "",
        var skuId: Int?,
        var isAutoFlag: Int?
)
