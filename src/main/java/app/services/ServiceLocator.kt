/*
 * Keeps one implementation per class in a concurrent map. register overwrites any earlier entry,
 * and get returns null when nothing is registered.
 */
package app.services

import java.util.concurrent.ConcurrentHashMap

object ServiceLocator {
    @JvmField
    val services = ConcurrentHashMap<Class<*>, Any>()
    operator fun <T> get(clazz: Class<T>): T? {
        return try{
            services[clazz] as T?
        }catch (e: Exception){
            null
        }
    }
    fun <T: Any> register(clazz: Class<T>,impl: T){
        services[clazz]=impl
    }
}
