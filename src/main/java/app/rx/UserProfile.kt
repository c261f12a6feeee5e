/*
 * Read-only view of the signed-in user's account data, as AppState.getUserService returns it:
 * tokens and signing values, names, email, language, country and region, marked deprecated.
 */
package app.rx

@Deprecated("pls use the IUserService")
interface UserProfile {

    /**
     * 是否是谷歌版本
     */
    fun isGoogleFlavor(): Boolean

    fun isPersonalizedAdsConsented(): Boolean

    fun getHmac(): String
    fun getToken(): String
    fun getUserIcon(): String
    fun geAccount(): String
    fun getUserNickName(): String
    fun getUserAccountWithArea(): String
    fun getTokenSecret(): String
    fun getUserFirstName(): String
    fun getUserLastName(): String
    fun getEmail(): String
    fun getAppLanguage(): String
    fun getCountry(): String
    fun isChina(): Boolean
    fun getRegion(): String

}
