/*
 * Supplies default feature settings for payment migration, call support, security upsell screens
 * and ad countries. Each getter builds a new instance with hard-coded values rather than reading
 * stored or fetched data. The getters share no state, so they can be called in any order. The
 * nested data classes are marked @Keep and have mutable fields.
 */
package com.dorvania.yicamera.util

import androidx.annotation.Keep
import app.config.CountryManager
import com.dorvania.yicamera.bean.CallSupport_PremiumFreeUser

class FirebaseRemoteConfigHelper {

    @Keep
    data class Config(var intriguingWording: Boolean)
    @Keep
    data class PremiumCloud_Intriguing(var config: Config)
    @Keep
    data class CountryBasedAdConfig(var show_ad: Boolean = false)

    @Keep
    data class PaymentMigrationAndr(
        var isWebPayment: Boolean = false,
        var allowInappFlow: Boolean = false
    )

    companion object {
        const val TAG = "FirebaseRemoteConfigHelper"
        const val KEY_PREMIUM_CLOUD = "PremiumCloud_Intriguing"
        const val KEY_CALL_SUPPORT_PREMIUM_FREE_USER = "CallSupport_PremiumFreeUser"
        const val KEY_SECURITY_TAB_UPSELL = "Security_Tab_Upsell_v2"
        const val KEY_PRO_SECURITY_ONBOARDING_UPSELL = "ProSecurity_onboarding_upsell_v2"
        const val KEY_PAYMENT_MIGRATION_GROUP = "PayMigGrp"
        const val KEY_COMPATIBLE_AD_COUNTRY = "compatible_ad_country"
        const val KEY_COUNTRY_BASED_AD = "country_based_ad"

        // Fetching is a no-op; the listener is never called.
        fun fetchRemoteConfig(minimumFetchInterval: Long = 60, listener: FetchListener?) {
        }

        /** fetchRemoteConfig under the name MainActivity calls. */
        fun fetch(minimumFetchInterval: Long, listener: FetchListener?) =
            fetchRemoteConfig(minimumFetchInterval, listener)

        /** getPaymentMigration under the name the gateway pairing screen calls. */
        @JvmStatic
        fun getPaymentMigrationConfig(): PaymentMigrationAndr? = getPaymentMigration()

        // No-op.
        fun reset() {
        }

        /**
         * show_ad keeps its default of false.
         */
        @JvmStatic
        fun getCountryBasedAdConfig(): CountryBasedAdConfig =
            CountryBasedAdConfig()

        /**
         * adCountry keeps its default of an empty list.
         */
        @JvmStatic
        fun getCompatibleAdCountriesConfig(): CompatibleAdCountriesConfig =
            CompatibleAdCountriesConfig()

        /**
         * Both branches and the catch return isWebPayment false and allowInappFlow false, so the
         * result is the same whichever server CountryManager reports. An exception from
         * isChinaServer is printed and not rethrown.
         */
        @JvmStatic
        fun getPaymentMigration(): PaymentMigrationAndr? {
            try {
                return if (CountryManager.isChinaServer()) {
                    PaymentMigrationAndr(isWebPayment = false)
                } else {
                    PaymentMigrationAndr(isWebPayment = false)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                return PaymentMigrationAndr(isWebPayment = false)
            }
        }

        /**
         * The nested Config is built with intriguingWording set to false.
         */
        fun getPremiumCloudIntriguing(): PremiumCloud_Intriguing? {
            return PremiumCloud_Intriguing(Config(false))
        }

        /**
         * This builds the Config from the bean package, a different type from the Config nested
         * above, with its single argument set to false.
         */
        fun getCallSupportPremiumFreeUser(): CallSupport_PremiumFreeUser? {
            return CallSupport_PremiumFreeUser(
                com.dorvania.yicamera.bean.Config(
                    false
                )
            )
        }

        /**
         * The defaults give showDesign "B", a GIF imageUrl, and empty videoUrl and thumbnail.
         */
        fun getProSecurityOnboardingConfigV2(): ProSecurityOnBoardingConfigV2? =
            ProSecurityOnBoardingConfigV2()

        fun getSecurityUpsellConfigV2(): SecurityUpsellConfigV2 = SecurityUpsellConfigV2()
    }

    @Keep
    data class ProSecurityOnBoardingConfigV2(
        var showDesign: String? = "B",
        var imageUrl: String? = "https://cdn.example/camera/security_upsell_d.gif",
        var videoUrl: String? = "",
        var thumbnail: String? = ""
    ) {
        /**
         * The label printed here is SecurityUpsellConfigNew, the same label SecurityUpsellConfigV2
         * prints.
         */
        override fun toString(): String =
            "SecurityUpsellConfigNew(showDesign=$showDesign, imageUrl=$imageUrl, videoUrl=$videoUrl, thumbnail=$thumbnail)"

        companion object {
            private const val TYPE_A = "A"
            private const val TYPE_B = "B"

            /**
             * TYPE_A and TYPE_B are private, so these getters are how callers read the values to
             * compare against showDesign.
             */
            fun getTypeA(): String {
                return TYPE_A
            }

            fun getTypeB(): String {
                return TYPE_B
            }
        }
    }

    @Keep
    data class SecurityUpsellConfigV2(
        var showDesign: String? = "D",
        var imageUrl: String? = "https://cdn.example/camera/security_upsell_d.gif",
        var videoUrl: String? = "",
        var thumbnail: String? = ""
    ) {
        /**
         * The thumbnail field is printed under the name thumbnailUrl.
         */
        override fun toString(): String =
            "SecurityUpsellConfigNew(showDesign=$showDesign, imageUrl=$imageUrl, videoUrl=$videoUrl, thumbnailUrl=$thumbnail)"

        companion object {
            /**
             * TYPE_D is the same value as the default showDesign above.
             */
            const val TYPE_D = "D"
        }
    }

    /**
     * The list is nullable even though it defaults to empty, so readers must handle null if a
     * caller assigns it.
     */
    @Keep
    data class CompatibleAdCountriesConfig(
        var adCountry: List<String> ?= emptyList()
    )
    /**
     * fetchRemoteConfig never calls either method.
     */
    interface FetchListener {
        fun onComplete()
        fun onFailed()
    }

    /** FetchListener under the name MainActivity uses. */
    interface OnCompleteListener : FetchListener
}
