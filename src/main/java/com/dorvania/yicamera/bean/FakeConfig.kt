/*
 * Groups nullable App, Network and ThirdParty sections; @Keep stops shrinking from renaming or
 * removing it.
 */
package com.dorvania.yicamera.bean

import androidx.annotation.Keep
import androidx.compose.runtime.internal.StabilityInferred

@Keep
@StabilityInferred(parameters = 1)
data class FakeConfig(
    val app: App?,
    val network: Network?,
    val thirdPartyAndroid: ThirdParty?
)
