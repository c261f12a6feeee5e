package com.syvolin.network.json

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

/**
 * Null and empty lists both serialize to null instead of [], so Gson drops the field unless null
 * serialization is enabled.
 */
class ListAdapterForGson : JsonSerializer<List<Any>?> {
    /**
     * Gson invokes this call-back method during serialization when it encounters a field of the
     * specified type.
     *
     *
     *
     * In the implementation of this call-back method, you should consider invoking
     * [JsonSerializationContext.serialize] method to create JsonElements for any
     * non-trivial field of the `src` object. However, you should never invoke it on the
     * `src` object itself since that will cause an infinite loop (Gson will call your
     * call-back method again).
     *
     * @param src the object that needs to be converted to Json.
     * @param typeOfSrc the actual type (fully genericized version) of the source object.
     * @return a JsonElement corresponding to the specified object.
     */
    override fun serialize(src: List<Any>?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement? {
        if (src == null || src.isEmpty()) return null
        val array = JsonArray()
        for (child in src) {
            // Going through the context applies any adapters registered for the element's type; a
            // null element becomes JsonNull.
            val element = context.serialize(child)
            array.add(element)
        }
        return array
    }
}
