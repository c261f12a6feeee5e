/*
 * Function annotation with binary retention carrying two class names, an isParent flag defaulting
 * to false, and an optional weavingRules string.
 */
package aop.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class ExtendsWeave(
    val extendsClassName: String,
    val isParent: Boolean = false,
    val targetClassName: String,
    val weavingRules: String = ""
)
