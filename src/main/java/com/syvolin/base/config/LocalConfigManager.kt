/*
 * Persists resolved configs and reads them back through a KeyValueStore and a Serializer, which
 * init must supply before any other call. saveAll serializes each config's resolved value under
 * its key and commits. get checks the cache first, then the store, and otherwise returns default.
 */
package com.syvolin.base.config

import com.syvolin.base.utils.ExceptionLogger
import java.util.concurrent.ConcurrentHashMap

object LocalConfigManager {
    const val TAG = "LocalConfigManager"
    private lateinit var kvStore: KeyValueStore
    private var serializer: Serializer? = null
    private val cache = ConcurrentHashMap<String, Any?>()

    fun init(kvStore: KeyValueStore, serializer: Serializer) {
        this.kvStore = kvStore
        this.serializer = serializer
    }

    fun saveAll(block: ConfigRegistry.() -> Unit) {
        val configRegistry = ConfigRegistry()
        configRegistry.let {
            it.block()
            it.configs.forEach {
                val key = it.key
                val value = it.resolve()
                kvStore.putString(key, serialize(value))
                // Dropping the key makes the next get reread the newly stored value.
                cache.remove(key)
            }
        }
        kvStore.commit()
    }

    fun clearAll() {
        kvStore.clear()
        kvStore.commit()
        cache.clear()
    }

    fun <T> get(key: String, clazz: Class<T>, default: T) : T {
        // The cache only holds non-null values. saveAll drops the entries for the keys it
        // writes, and clearAll empties the cache.
        val cached = cache.getOrDefault(key, null)
        if (cached != null) return cached as T
        // When deserialization fails or yields null, default is returned and nothing is cached.
        val stored = deserialize<T>(clazz, kvStore.getString(key))
        if (stored != null) {
            cache[key] = stored
            return stored
        }
        return default
    }

    /**
     * Stores an empty string when there is no serializer or serialization throws.
     */
    private fun <T> serialize(value: T ): String {
        return try {
            serializer?.serialize(value) ?: ""
        }catch (e: Exception) {
            ExceptionLogger.logException(e)
            ""
        }
    }

    private fun <T> deserialize(clazz: Class<T>, string: String): T? {
        return try {
            // A missing serializer throws here too; the exception is logged and gives null.
            serializer!!.deserialize<T>(string, clazz)
        }catch (e: Exception) {
            ExceptionLogger.logException(e)
            null
        }
    }

}
