/*
 * Reports connectivity through the system ConnectivityManager for the injected context.
 * isConnected is true only when there is an active network and it says it is connected.
 */
package com.dorvania.yicamera.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.compose.runtime.internal.StabilityInferred
import javax.inject.Inject

@StabilityInferred(parameters = 0)
class NetworkStateChecker @Inject constructor(
    val context: Context
) : NetworkStateProvider {

    override fun getActiveNetworkInfo2(): NetworkInfo? {
        // The service is looked up again on every call.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return connectivityManager.activeNetworkInfo
    }

    override fun isConnected(): Boolean {
        val activeNetworkInfo = getActiveNetworkInfo2()
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
