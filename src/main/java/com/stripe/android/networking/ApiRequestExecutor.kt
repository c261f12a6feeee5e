/*
 * Runs API requests and file-upload requests as suspending calls, and each returns a
 * StripeResponse.
 */
package com.stripe.android.networking

internal interface ApiRequestExecutor {
    suspend fun execute(request: ApiRequest): StripeResponse

    suspend fun execute(request: FileUploadRequest): StripeResponse
}
