/*
 * Decodes a JWT string with the Auth0 JWT library into a flat map of claim names to string values,
 * and reads the "sub" claim from that map. getSubject goes through parseClaims, so a token that
 * fails to decode yields an empty subject instead of an exception.
 */
package com.dorvania.yicamera.util

import com.auth0.android.jwt.JWT
import com.syvolin.log.AntsLog

class JwtParserUtil {

    companion object {
        @JvmStatic
        fun getSubject(idToken: String): String {
            val claims = parseClaims(idToken)
            return try {
                claims?.get("sub")?.toString() ?: ""
            } catch (e: Exception) {
                ""
            }
        }

        @JvmStatic
        fun parseClaims(idToken: String): Map<String, Any>? {
            return try {
                val jwt = JWT(idToken)
                val claims = jwt.claims
                val resultMap = mutableMapOf<String, Any>()
                
                // Each claim takes the first non-null result of the string, boolean, int, double
                // and date accessors, with dates stored as epoch milliseconds; if none apply, the
                // claim is stored as an empty string.
                claims.entries.forEach { (key, claim) ->
                    val value = claim.asString()
                        ?: claim.asBoolean()?.toString()
                        ?: claim.asInt()?.toString()
                        ?: claim.asDouble()?.toString()
                        ?: claim.asDate()?.time?.toString()
                        ?: "" // fallback for complex objects
                    resultMap[key] = value
                }
                resultMap
            } catch (e: Exception) {
                // Returning null here makes getSubject return "".
                AntsLog.e("JwtParser", "Error parsing JWT with Auth0", e)
                null
            }
        }
    }
}
