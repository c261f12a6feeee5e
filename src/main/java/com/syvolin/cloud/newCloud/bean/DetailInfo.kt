/*
 * Holds a mutable list of Component address parts, which defaults to an empty list.
 */
package com.syvolin.cloud.newCloud.bean

import androidx.annotation.Keep

@Keep
data class DetailInfo(
    var address_components: MutableList<Component> = mutableListOf()
)
