/*
 * Immutable pair of compound and global code strings, neither nullable.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
data class PlusCode(val compound_code: String, val global_code: String)
