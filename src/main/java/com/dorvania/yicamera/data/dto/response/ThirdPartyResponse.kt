/*
 * Empty open base type, kept by @Keep, for other classes to extend.
 */
package com.dorvania.yicamera.data.dto.response

import androidx.annotation.Keep

@Keep
open class ThirdPartyResponse
