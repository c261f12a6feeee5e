/*
 * Function annotation with binary retention holding a point-cut class name and a value string,
 * both required.
 */
package aop.annotation

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget
import kotlin.annotation.Retention
import kotlin.annotation.Target

@Retention(AnnotationRetention.BINARY)
@Target(AnnotationTarget.FUNCTION)
annotation class PointCut(val pointCutClassName: String, val value: String)
