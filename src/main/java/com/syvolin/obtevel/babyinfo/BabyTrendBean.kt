/*
 * Pairs an average breath-times value with a ctime timestamp; both are exposed to Gson and default
 * to zero.
 */
package com.syvolin.obtevel.babyinfo

import androidx.annotation.Keep

import com.google.gson.annotations.Expose

@Keep
data class BabyTrendBean (
                          @Expose
                          var  avgBreathTimes:Double = 0.0,
                          @Expose
                          var ctime:Long = 0L)
