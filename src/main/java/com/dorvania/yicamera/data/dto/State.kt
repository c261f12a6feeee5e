/*
 * Pairs a state name with its abbreviation; both fields are read-only.
 */
package com.dorvania.yicamera.data.dto

import androidx.annotation.Keep

@Keep
data class State(val name: String, val abbreviation: String)
