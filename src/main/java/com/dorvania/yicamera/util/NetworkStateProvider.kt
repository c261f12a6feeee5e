/*
 * Declares the two connectivity queries that NetworkStateChecker answers through
 * ConnectivityManager.
 */
package com.dorvania.yicamera.util

import android.net.NetworkInfo

interface NetworkStateProvider {
    fun getActiveNetworkInfo2(): NetworkInfo?
    fun isConnected(): Boolean
}
