/*
 * Exposes the signed-in account to other modules through UserInfoProvider, registered as a DRouter
 * service under the alias "userService". Every getter except isLoggedIn returns one field of the
 * User from AccountManager. That User is looked up again on each call, so the values follow
 * account changes and this class holds no state of its own.
 */
package app.user

import account.UserInfoProvider
import app.config.AppConfig2
import com.dorvania.yicamera.base.AccountManager
import com.dorvania.yicamera.bean.User
import com.didi.drouter.annotation.Service

@Service(function = [UserInfoProvider::class], alias = ["userService"])
class UserServiceImpl : UserInfoProvider {
    override fun isLoggedIn(): Boolean {
        return AppConfig2.isCloudBindLimited()
    }

    /**
     * Read from AccountManager.getInstance() on every access and never stored, so two getter calls
     * can see different users if the account changes between them.
     */
    val user: User
        get() = AccountManager.getInstance().getUser()

    override fun getToken(): String {
        return user.token
    }

    override fun getTokenSecret(): String {
        return user.tokenSecret
    }

    override fun getHmac(): String {
        return user.hmac
    }

    override fun getAccount(): String {
        return user.geAccount()
    }

    override fun getUserFirstName(): String {
        return user.userFirstName
    }

    override fun getUserLastName(): String {
        return user.userLastName
    }

    override fun getUserNickName(): String {
        return user.userNickName
    }

    override fun getUserIcon(): String {
        return user.userIcon
    }

    override fun getUserAccountWithArea(): String {
        return user.userAccountWithArea
    }

    override fun getRegion(): String {
        return user.region
    }

    override fun isChina(): Boolean {
        return user.isChina
    }

    override fun getCountry(): String {
        return user.country
    }

    override fun isPersonalizedAdsConsented(): Boolean {
        return user.isPersonalizedAdsConsented
    }

    override fun getEmail(): String {
        return user.email
    }

    override fun getAppLanguage(): String {
        return user.appLanguage
    }
}
