/*
 * Function annotation with binary retention that records two class references, a collectType
 * string and an invokeMethod name, with isClazz and regex optional.
 */
package aop.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target
import kotlin.reflect.KClass

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class CollectInvoke(
    val collectClass: KClass<*>,//获取被调用方法所在的类名称
    val collectType: String,//类型
    val invokeClass: KClass<*>,//被调用的类名称
    val invokeMethod: String,//被调用触发回调的方法名称
    val isClazz: Boolean = false,
    val regex: String = ""
)
