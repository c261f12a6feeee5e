/*
 * Holds one instance per Class key in a concurrent map. Registering a class again replaces the
 * earlier instance, and find returns null for an absent key.
 */
package com.syvolin.base.util

import java.util.concurrent.ConcurrentHashMap

object ObjectRegistry {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    fun <T : Any> register(clazz: Class<T>, impl: T) {
        this.services[clazz] = impl
    }

    fun <T : Any> find(clazz: Class<T>): T? {
        return try {
            this.services[clazz] as? T?
        } catch (ex: Exception) {
            null
        }
    }
}
