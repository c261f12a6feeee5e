/*
 * Interface that hands out the current user's account, name, region, country, email, icon,
 * language, login and ad-consent state, plus hmac, token and token secret strings; every member is
 * abstract, so each implementer must supply all of them.
 */
package account

/**
 * 获取用户信息接口
 */
interface UserInfoProvider {
    fun getAccount(): String /// 用户登录账号
    fun getUserNickName(): String /// 用户昵称
    fun getUserFirstName(): String /// 用户名
    fun getUserLastName(): String /// 用户姓
    fun getRegion(): String /// 用户地区
    fun getEmail(): String /// 用户邮箱
    fun getUserIcon(): String /// 用户头像地址
    fun getCountry(): String /// 用户国家
    fun getUserAccountWithArea(): String /// 账号
    fun isLoggedIn(): Boolean
    fun getAppLanguage(): String
    fun isPersonalizedAdsConsented(): Boolean /// google 同意授权广告投放结果
    fun isChina(): Boolean

    fun getHmac(): String
    fun getToken(): String
    fun getTokenSecret(): String
}
