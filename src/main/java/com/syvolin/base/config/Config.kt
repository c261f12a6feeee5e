/*
 * Chooses one of several values per device by bucketing. The device ID joined with seed is hashed
 * with MD5 into a stable bucket from 0 to 999. resolve returns the value of the first entry whose
 * range contains that bucket, so entry order settles overlaps. The bucket is computed once per
 * instance, so seed must be set before the first resolve.
 */
package com.syvolin.base.config

import androidx.annotation.IntRange
import app.logging.Logger
import com.syvolin.base.utils.DeviceUtils
import com.syvolin.base.utils.ExceptionLogger
import java.security.MessageDigest

/**
 * 配置项定义
 */
class Config<T> {
    var key: String = ""
    var seed: String = ""

    class Entry<T> {
        /**
         * start is inclusive and end is exclusive, so start 0 with end 1000 covers every bucket.
         */
        @IntRange(from = 0, to = 1000) var start: Int = 0
        @IntRange(from = 0, to = 1000) var end: Int = 0
        var value: T? = null
    }

    private val entries = mutableListOf<Entry<T>>()

    fun addEntry(builder: Entry<T>.() -> Unit) {
        val entry = Entry<T>()
        entry.builder()
        entries.add(entry)
    }

    // 根据设备 ID 与 seed 计算 0~999 的分桶值
    private val bucket by lazy {
        var hash = (DeviceUtils.deviceId() + seed).hash()
        Logger.debug("Config","md5 hash = $hash")
        hash = if (hash < 0) {
            hash *= -1;hash
        } else hash
        Logger.debug("Config","return hash = $hash")
        // For example, a hash of -1234567 becomes 1234567, giving bucket 567.
        hash % 1000
    }

    /**
     * Returns null when no range holds the bucket, or when the matching entry's value is null.
     */
    fun resolve(): T? {
        return entries.toList()
            .filter {
                bucket in it.start until it.end
            }
            .map { it.value }
            .firstOrNull()
    }

    // 取 MD5 摘要的前 4 个字节（低位在前）组成 Int
    private fun String.hash(): Int {
        return try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(this.toByteArray())
            ((digest[0].toInt() and 0xff) or
                    ((digest[1].toInt() and 0xff) shl 8) or
                    ((digest[2].toInt() and 0xff) shl 16) or
                    ((digest[3].toInt() and 0xff) shl 24))
        } catch (e: Exception) {
            ExceptionLogger.logException(e)
            (DeviceUtils.deviceId() + seed).hashCode()
        }
    }
}
