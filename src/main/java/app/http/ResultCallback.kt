package app.http

/**
 * Result of an upload: the server's answer, or the failure, with progress (0-100) in between.
 */
interface ResultCallback<T> {
    fun onSuccess(response: T)
    fun onFailure(throwable: Exception?)
    fun onProgress(progress: Int)
}
