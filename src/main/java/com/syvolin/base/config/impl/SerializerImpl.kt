/*
 * Backs Serializer with one lazily created Gson instance that converts values to and from JSON.
 */
package com.syvolin.base.config.impl

import com.google.gson.Gson
import com.syvolin.base.config.Serializer

class SerializerImpl : Serializer {
    val gson by lazy { Gson() }

    override fun <T> deserialize(value: String, clazz: Class<T>): T {
        return gson.fromJson(value, clazz)
    }

    override fun serialize(value: Any?): String? {
        return gson.toJson(value)
    }

}
