/*
 * Turns a JSONObject into a CloudAIFeaturesInfo that carries a mode and six integer feature flags.
 * parseAIFeatures is the only builder here. It reads mode, always attaches a fresh AIFeatures, and
 * copies each flag from the nested aiFeatures object using the companion's key constants. Missing
 * keys, or a missing aiFeatures object, leave the flags at 0 rather than null.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep
import com.google.gson.Gson
import org.json.JSONObject

@Keep
class CloudAIFeaturesInfo {
    var mode : Int? = 0
    var aiFeatures : AIFeatures? = null

    @Keep
    class AIFeatures{
        var animal : Int = 0 //宠物
        var face : Int = 0   //人脸
        var fall : Int = 0   //跌倒
        var others : Int = 0  //其他
        var person : Int = 0 //人型
        var vehicle : Int = 0 //车辆

        override fun toString(): String {
            return Gson().toJson(this)
        }
    }

    companion object{//：vehicle/person/face/animal/fall/others
        const val animalKey = "animal"
        const val faceKey = "face"
        const val fallKey = "fall"
        const val othersKey = "others"
        const val personKey = "person"
        const val vehicleKey = "vehicle"

        @JvmStatic
        fun parseAIFeatures(features:JSONObject?):CloudAIFeaturesInfo{
            val info = CloudAIFeaturesInfo()
            // A null input returns the defaults, mode 0 and aiFeatures null, whereas any non-null
            // input always gets a non-null AIFeatures.
            if (features==null) return info
            try {
                info.mode = features.optInt("mode")
                val aiObject = features.optJSONObject("aiFeatures")
                info.aiFeatures=AIFeatures()
                aiObject?.let {
                    info.aiFeatures?.animal = it.optInt(animalKey)
                    info.aiFeatures?.face = it.optInt(faceKey)
                    info.aiFeatures?.fall = it.optInt(fallKey)
                    info.aiFeatures?.others = it.optInt(othersKey)
                    info.aiFeatures?.person = it.optInt(personKey)
                    info.aiFeatures?.vehicle = it.optInt(vehicleKey)
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return info
        }
    }
}
