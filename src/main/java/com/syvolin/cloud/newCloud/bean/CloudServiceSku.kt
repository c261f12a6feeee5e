/*
 * Holds one purchasable SKU that Gson fills from JSON, plus a list of key/value text fields. Every
 * getter scans paperworkSkuFieldList for the first entry whose key equals a fixed string and
 * returns its value. A getter returns null when the list is null or no key matches. The class
 * keeps no state besides its properties, so the getters can be called in any order.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class CloudServiceSku(
    @SerializedName("skuId")
    var skuId: Int,
    @SerializedName("channelId")
    var channelId: Int,
    @SerializedName("planId")
    var planId: String,
    @SerializedName("subscribeType")
    var subscribeType: Int,
    @SerializedName("activePrice")
    var activePrice: Int,
    @SerializedName("paperworkSkuFieldList")
    var paperworkSkuFieldList: List<CloudServiceSkuField>?
) {
    /**
     * find stops at the first match, so if a key appears twice only the earlier entry's value is
     * returned.
     */
    fun getTitle(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "A_TI_YAN_YUN_FU_WU"
        }?.value
    }

    fun getSubTitle(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "C_YAO_QING_NI_YUAN_TI_YAN_YUN_FU_WU"
        }?.value
    }

    fun getDesc(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "B_SHUI_JI_ZHUAN_XIANG"
        }?.value
    }
    fun getFullPrice(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "K_NEXT_PRICE"
        }?.value
    }
    fun getConfirmTextF(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "Y_AN_NIU"
        }?.value
    }
    fun getConfirmTextL(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "D_AN_NIU"
        }?.value
    }
    fun getConfirmText4G(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "E_4G_DEVICE_AN_NIU"
        }?.value
    }

    fun getUrl1(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "F_IMG_URL1"
        }?.value
    }

    fun getUrl2(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "G_IMG_URL2"
        }?.value
    }

    fun getCloudDesc(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "OPT_DEFAULT"
        }?.value
    }

    /**
     * Keys are compared for exact equality, so "J_SKU_FEATURE1" here never matches the unnumbered
     * key read by getType.
     */
    fun getType1(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "J_SKU_FEATURE1"
        }?.value
    }

    fun getType2(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "J_SKU_FEATURE2"
        }?.value
    }

    fun getType3(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "J_SKU_FEATURE3"
        }?.value
    }

    fun getType(): String? {
        return paperworkSkuFieldList?.find {
            it.key == "J_SKU_FEATURE"
        }?.value
    }

    /**
     * Returns true only when the value is exactly "1". A null list, a missing key, "true" or " 1"
     * all give false, because "1" == null is false.
     */
    fun isDefault(): Boolean {
        return "1" == paperworkSkuFieldList?.find {
            it.key == "H_DEFAULT_VAL"
        }?.value
    }
}
