/*
 * Serializes a list element by element through the Gson context, so registered adapters apply to
 * each child. A null or empty list becomes a null result rather than [].
 */
package com.syvolin.base.common

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class ListAdapterForGson : JsonSerializer<List<*>?> {
    override fun serialize(
        src: List<*>?,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement? {
        if (src == null || src.isEmpty())
            return null

        val array = JsonArray();

        for (child in src) {
            val element = context.serialize(child);
            array.add(element);
        }
        return array;
    }
}
