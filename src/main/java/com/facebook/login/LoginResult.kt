package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents the result of a login attempt.
 *
 * @param accessToken The AccessToken that was created for the current login attempt
 * @param authenticationToken The AuthenticationToken that was created for the current login
 *   attempt, if any
 * @param recentlyGrantedPermissions The collection of recently granted permissions
 * @param recentlyDeniedPermissions The collection of recently denied permissions
 *
 * @constructor Creates a new LoginResult.
 */
data class LoginResult
/**
 * Only the middle parameter has a default, so the extra Java constructor takes accessToken plus
 * both permission sets.
 */
@JvmOverloads
constructor(
    val accessToken: AccessToken,
    val authenticationToken: AuthenticationToken? = null,
    val recentlyGrantedPermissions: Set<String>,
    val recentlyDeniedPermissions: Set<String>,
)
