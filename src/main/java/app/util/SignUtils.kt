/*
 * Builds request signatures over a key-sorted parameter map. When
 * Nebula.instance.getNewSignEnable() is true, addSignature adds timestamp, nonce and appKey to the
 * map. generateSign then joins the entries as key=value with "&" in key order and wraps them with
 * appKey and appSecret. sha256 hashes that string into lowercase hex, and the result is stored as
 * sign.
 */
package app.util

import app.log.AppLog
import com.prilelor.Nebula
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeMap
import java.util.UUID

object SignUtils {

    fun bytesToHex(bts: ByteArray): String {
        val des = StringBuilder()
        var tmp: String
        for (b in bts) {
            // Masking with 0xFF maps negative bytes to 0..255, and a single hex digit gets a
            // leading 0: byte -1 becomes ff, and 10 becomes 0a.
            tmp = (b.toInt() and 0xFF).toString(16)
            if (tmp.length == 1) {
                des.append("0")
            }
            des.append(tmp)
        }
        return des.toString()
    }

    fun sha256(strSrc: String): String? {
        val bt = strSrc.toByteArray(charset("utf-8"))
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(bt)
            val encodeStr = bytesToHex(digest.digest())
            encodeStr
        } catch (e: NoSuchAlgorithmException) {
            // If SHA-256 is unavailable, the result is null.
            null
        }

    }


    fun generateSign(map: TreeMap<String, String>, appKey: String, appSecret: String): String? {
        val src = StringBuilder()
        for (key in map.keys) {
            src.append("&")
                .append(key)
                .append("=")
                .append(map[key])
        }

        // For a map {a=1, b=2} this gives appKey&a=1&b=2&appSecret, while an empty map gives
        // appKey&&appSecret.
        val originalStr = appKey + "&" + (if (src.length > 0) src.substring(1) else src.toString()) + "&" + appSecret
        // The secret is masked so it never reaches the log
        AppLog.log("getSign===> originalStr = " + originalStr.removeSuffix(appSecret) + "***")
        return sha256(originalStr)
    }

    fun addSignature(map: TreeMap<String, String>, appKey: String, appSecret: String) {
        val newSignEnable = Nebula.instance.getNewSignEnable()

        if (newSignEnable) {
            // The timestamp uses ServerTime, so it follows the server clock once an offset has
            // been set.
            map["timestamp"] = ServerTime.getServerTimeMillis().toString()
            map["nonce"] = UUID.randomUUID().toString().replace("-", "")
            map["appKey"] = appKey
            // sign is computed after the other three keys are added, so they are part of the
            // signed string; a null digest is stored as an empty string.
            map["sign"] = generateSign(map, appKey, appSecret)?:""
        }
    }
}
