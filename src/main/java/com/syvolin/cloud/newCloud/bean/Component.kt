/*
 * Holds one address part: two name strings and a mutable list of type tags, all empty by default.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class Component(
    var long_name: String = "",
    var short_name: String = "",
    var types: MutableList<String> = mutableListOf()
)
