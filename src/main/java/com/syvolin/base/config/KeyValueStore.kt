/*
 * String storage that LocalConfigManager writes resolved config values into, then commits.
 */
package com.syvolin.base.config

interface KeyValueStore {
    fun getString(key: String): String
    fun putString(key: String, value: String): Boolean
    fun getAll2(): Map<String, String>
    fun clear()
    fun commit(): Boolean
}
