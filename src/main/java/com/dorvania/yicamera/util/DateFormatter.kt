/*
 * Formats epoch milliseconds as a year-month-day string with Joda-Time, building a new formatter
 * in the default locale on each call.
 */
package com.dorvania.yicamera.util

import androidx.compose.runtime.internal.StabilityInferred
import org.joda.time.format.DateTimeFormat
import java.util.Locale

/**
 * 格式化规则模块
 */

@StabilityInferred(parameters = 1)
object DateFormatter {
 fun formatDate(mills: Long): String {
  val pattern = "yyyy-MM-dd"
  return DateTimeFormat.forPattern(pattern).withLocale(Locale.getDefault()).print(mills)?:""
 }
}
