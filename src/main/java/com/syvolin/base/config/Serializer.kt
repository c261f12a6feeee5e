package com.syvolin.base.config

/**
 * Converts config values to and from the strings kept in KeyValueStore. Serialize may return null.
 */
interface Serializer {
    fun serialize(value: Any?): String?
    fun <T> deserialize(value: String, clazz: Class<T>): T
}
