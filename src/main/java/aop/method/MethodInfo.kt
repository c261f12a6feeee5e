/*
 * Describes a method through accessors that mirror java.lang.reflect.Method, plus
 * getParameterNames for parameter names as strings.
 */
package aop.method

import android.os.Build
import androidx.annotation.RequiresApi
import java.lang.annotation.Annotation
import java.lang.reflect.Parameter
import java.lang.reflect.Type

interface MethodInfo {

    /**
     * 返回方法名。
     * @see java.lang.reflect.Member.getName
     */
    fun getName(): String

    /**
     * 返回当前方法的方法修饰符。
     * @see java.lang.reflect.Member.getModifiers
     * @see java.lang.reflect.Modifier
     */
    fun getModifiers(): Int

    fun getDeclaringClass(): Class<*>

    /**
     * Uses the explicitly imported java.lang.annotation.Annotation, not kotlin.Annotation, so
     * results match Java reflection types.
     */
    fun getAnnotations(): Array<Annotation>

    /**
     * Callers must check for API 26 (Android O) or later before calling, as RequiresApi marks.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    fun getParameters(): Array<Parameter>

    fun getReturnType(): Class<*>


    /**
     * The outer array has one entry per parameter; each inner array holds that parameter's
     * annotations and may be empty.
     */
    fun getParameterAnnotations(): Array<Array<Annotation>>


    /**
     * Nullable result: null when the method lacks an annotation of the requested class.
     */
    fun <T : Annotation> getAnnotation(annotationClass: Class<T>): T?

    /**
     * 返回方法参数的类型。
     */
    fun getParameterTypes(): Array<Class<*>>

    /**
     * 返回当前方法最后一个参数是否为一个可变参数。
     */
    fun isVarArgs(): Boolean




    /**
     * 返回当前方法的泛型参数类型。
     */
    fun getGenericParameterTypes(): Array<Type>

    /**
     * 当前方法的泛型返回类型。
     *
     * @see getReturnType
     */
    fun getGenericReturnType(): Type

    /**
     * 返回方法参数名称。
     */
    fun getParameterNames(): Array<String>

}
