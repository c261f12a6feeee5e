package com.syvolin.base.util

import java.util.concurrent.ConcurrentHashMap

object ServiceLocator {

    private val services = ConcurrentHashMap<Class<*>, Any>()

    inline fun <reified T : Any> get(): T? {
        return find(T::class.java)
    }

    @JvmStatic
    fun <T : Any> find(clazz: Class<T>): T? {
        return try {
            services[clazz] as? T?
        } catch (ex: Exception) {
            null
        }
    }

    /**
     * Both arguments must be non-null; a null clazz or service throws NullPointerException here.
     */
    fun <T> register(clazz: Class<T>?, service: Any?) {
        services[clazz!!] = service!!
    }
}
