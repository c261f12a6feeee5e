/*
 * Builds API interface implementations by calling create on the injected HttpEngine's retrofit
 * instance.
 */
package com.dorvania.yicamera.data.remote

import di.HttpEngine
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ServiceCreator @Inject constructor(
    @JvmField val httpEngine: HttpEngine
) {
    fun <S> createService(serviceClass: Class<S>): S =
        httpEngine.retrofit.create(serviceClass)
}
