/*
 * Being an IOException, it can be thrown from HttpRequestInterceptor.process.
 */
package com.dorvania.yicamera.http.interceptor.checks

import java.io.IOException

class InvalidHttpArgumentException(message: String) : IOException(message)
