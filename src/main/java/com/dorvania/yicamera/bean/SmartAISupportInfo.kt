/*
 * Describes which cloud AI features a camera model supports and answers per-feature support
 * questions for a given server model. Each static check fetches the model's SmartAISupportInfo
 * from the SmartAIManager singleton. It returns true only when cloudAI.enabled is true and the
 * matching feature flag equals exactly 1. The parseCloudAI overloads build a CloudAIConfig from a
 * JSON string or object, and absent fields become false or 0. All nested classes are Serializable,
 * so the whole object tree can be written with Java serialization.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep
import com.dorvania.yicamera.util.SmartAIManager
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONObject

@Keep
class SmartAISupportInfo : Serializable {
    var cloudAI : CloudAIConfig? = null
    var iotModel: String? = null
    var model: String? = null
    var config: PlanRequiredConfig? = null


    @Keep
    class CloudAIConfig : Serializable{
        var enabled: Boolean = false
        var features: AIFeaturesInfo? = null

        override fun toString(): String {
            return Gson().toJson(this)
        }
    }

    @Keep
    class PlanRequiredConfig : Serializable{
        var allowLegacyAI: Boolean = false
        var matchFlag: Boolean = false
        /**
         * Nullable, unlike the two flags, so an absent deadline stays distinct from a zero value.
         */
        var deadLineTimePoint: Long? = null
    }

    /**
     * Shadows the top-level AIFeaturesInfo inside this class, so CloudAIConfig.features refers to
     * this flag set, not to the did/algList holder.
     */
    @Keep
    class AIFeaturesInfo : Serializable {
        var animal: Int = 0//宠物
        var face: Int = 0//人脸
        var fall: Int = 0//跌倒
        var others: Int = 0//其他
        /**
         * package is a Kotlin keyword, so the property takes another name and Gson maps it back to
         * the JSON key "package".
         */
        @SerializedName("package")
        var packageValue: Int = 0
        var person: Int = 0//人型
        var vehicle: Int = 0//车辆
    }

    companion object {
        const val AI_TYPE_VEHICLE = 6 //车辆
        const val AI_TYPE_PERSON = 5 //人型
        const val AI_TYPE_FALL = 4 //跌倒
        const val AI_TYPE_FACE = 3 //人脸
        const val AI_TYPE_ANIMAL = 2//宠物
        const val AI_TYPE_ALL_ON = 1//判定是否全部开启
        const val AI_TYPE_OTHERS = 8//其他
        const val AI_TYPE_ALL_OFF = 0 //判定是否全关


        /**
         * If the manager instance is null, or it yields null for this model, every support check
         * below answers false.
         */
        private fun loadInfo(serverModel: String): SmartAISupportInfo? {
            val aiManger = SmartAIManager.getInstance()
            return aiManger?.getSmartAISupportInfo(serverModel)
        }

        @JvmStatic
        fun cloudAISupport(serverModel: String): Boolean = loadInfo(serverModel)?.cloudAI?.enabled?:false

        @JvmStatic
        fun cloudFaceDetectionSupport(serverModel: String): Boolean {
            val cloudAI = loadInfo(serverModel)?.cloudAI
            // Elvis binds tighter than && and ==, so this reads (enabled ?: false) && (face == 1);
            // for example, enabled true with face 2 gives false.
            return cloudAI?.enabled?:false &&
                    cloudAI?.features?.face == 1
        }

        @JvmStatic
        fun cloudPersonDetectSupport(serverModel: String): Boolean {
            val cloudAI = loadInfo(serverModel)?.cloudAI
            return cloudAI?.enabled?:false &&
                    cloudAI?.features?.person == 1
        }

        /**
         * Returns exactly what cloudPersonDetectSupport returns.
         */
        @JvmStatic
        fun isCloudPersonDetectSupported(serverModel: String): Boolean = cloudPersonDetectSupport(serverModel)

        @JvmStatic
        fun cloudVehicleDetectSupport(serverModel: String): Boolean {
            val cloudAI = loadInfo(serverModel)?.cloudAI
            return cloudAI?.enabled?:false &&
                    cloudAI?.features?.vehicle == 1
        }

        @JvmStatic
        fun cloudPetDetectSupport(serverModel: String): Boolean {
            val cloudAI = loadInfo(serverModel)?.cloudAI
            return cloudAI?.enabled?:false &&
                    cloudAI?.features?.animal == 1
        }

        @JvmStatic
        fun cloudFallDetectionSupport(serverModel: String): Boolean {
            val cloudAI = loadInfo(serverModel)?.cloudAI
            return cloudAI?.enabled?:false &&
                    cloudAI?.features?.fall == 1
        }

        @JvmStatic
        fun cloudOthersDetectSupport(serverModel: String): Boolean {
            val cloudAI = loadInfo(serverModel)?.cloudAI
            return cloudAI?.enabled?:false &&
                    cloudAI?.features?.others == 1
        }

        @JvmStatic
        fun parseCloudAI(cloudAI : String?):CloudAIConfig{
            var info = CloudAIConfig()
            if (cloudAI==null) return info
            try {
                info = parseCloudAI(JSONObject(cloudAI))
            }catch (e:Exception){
                e.printStackTrace()
            }
            return info
        }

        @JvmStatic
        fun parseCloudAI(cloudAI: JSONObject?): CloudAIConfig {
            val info = CloudAIConfig()
            if (cloudAI==null) return info
            try {
                // A missing enabled key reads as false, so the config stays disabled.
                info.enabled = cloudAI.optBoolean("enabled")
                val object_ = cloudAI.optJSONObject("features")
                // features is set before any flag is read, so any non-null input yields non-null
                // features, all zeros if the features object is absent. Example:
                // {"enabled":true,"features":{"face":1}} gives enabled true, face 1 and every
                // other flag 0.
                info.features = AIFeaturesInfo()
                object_?.let {
                    info.features?.animal = it.optInt("animal")
                    info.features?.face = it.optInt("face")
                    // fall is read from JSON like the other features.
                    info.features?.fall = it.optInt("fall")
                    // othersKey holds the same literal "others" that the neighbouring lines spell
                    // out directly.
                    info.features?.others = it.optInt(CloudAIFeaturesInfo.othersKey)
                    info.features?.person = it.optInt("person")
                    info.features?.vehicle = it.optInt("vehicle")
                    info.features?.packageValue = it.optInt("package")
                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return info
        }
    }
}
