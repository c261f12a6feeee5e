/*
 * A Gson type token that keeps the generic type ArrayList<DailySummary> for deserializing JSON.
 */
package com.syvolin.cloud.newCloud.manager

import com.google.gson.reflect.TypeToken
import com.syvolin.cloud.newCloud.bean.DailySummary

class DailySummaryListType : TypeToken<ArrayList<DailySummary>>()
