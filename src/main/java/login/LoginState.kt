/*
 * Mutable holder for login data, with nested user profile and account details; every field starts
 * null.
 */
package login

class LoginState {

    var statusMessage: String? = null

    var deviceName: String? = null
    var userProfile: UserProfile? = null
    var accountDetails: AccountDetails? = null
    /**
     * Starts as an empty list, never null.
     */
    var recentRegions = ArrayList<String>()

    class UserProfile(
        var name: String? = null,
        var email: String? = null
    )

    class AccountDetails(
        var accountRegion: String? = null,
        var accountID: String? = null,
        var accountEmail: String? = null,
        var platform: String? = null,
        var failureReason: String? = null
    )
}
