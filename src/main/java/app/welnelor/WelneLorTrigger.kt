/*
 * Confirms a reported server-unavailable cause by polling state URLs, then posts a notice to
 * LiveData. Until init has set both the client and the LiveData, trigger does nothing. A walk
 * tries the URLs in order through OkHttp callbacks and moves on after a failure or a non-2xx
 * reply. It stops at the first 2xx reply. The requesting flag lets one walk run at a time, and
 * triggers that arrive mid-walk are dropped.
 */
package app.welnelor

import androidx.lifecycle.MutableLiveData
import app.logging.Logger
import com.syvolin.base.network.errorprompt.data.OSSServerUnavailableUIData
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.IOException

internal object WelneLorTrigger {
    private lateinit var client: OkHttpClient
    private lateinit var uiTriggeredCallback: MutableLiveData<OSSServerUnavailableUIData>
    @Volatile
    private var requesting = false
    private const val TAG = "Trigger"

    private var fallbackUrls = arrayOf<String>()

    fun init(client: OkHttpClient, urls: Array<String>, uiCallback: MutableLiveData<OSSServerUnavailableUIData>) {
        this.client = client
        fallbackUrls = urls
        uiTriggeredCallback = uiCallback
    }

    fun trigger(cause: OSSServerUnavailableUIData.OssCause) {
        if (::client.isInitialized && ::uiTriggeredCallback.isInitialized) {
            tryUrl(cause, fallbackUrls, 0)
        }
    }

    /**
     * A walk already running keeps the array it started with, and the new list applies from the
     * next trigger.
     */
    fun setFallbackUrls(urls: Array<String>) {
        fallbackUrls = urls
    }

    // Asks the urls one after another; a body of "1" posts the unavailable notice.
    private fun tryUrl(cause: OSSServerUnavailableUIData.OssCause, urls: Array<String>, index: Int) {
        // Past the end the walk just stops, and retryNext has already cleared requesting, so a
        // later trigger can start.
        if (index >= urls.size)
            return
        // Checking and setting the flag under the lock keeps two racing triggers from both
        // starting a walk.
        synchronized(this) {
            if (requesting) {
                Logger.debug(TAG, "isRequesting...")
                return
            }
            requesting = true
        }
        val request = Request.Builder().url(urls[index]).build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Logger.debugThrowable(TAG, e)
                retryNext()
            }

            override fun onResponse(call: Call, response: Response) {
                if (response.isSuccessful) {
                    // string() reads the whole body, and only an exact "1" posts, so "0" or "1\n"
                    // ends the walk silently.
                    val content = response.body?.string()
                    Logger.debug(TAG, "onResponse: content = $content ")
                    if (content == "1") {
                        postUiEvent(cause)
                    }
                    requesting = false
                } else {
                    // The body is unread here, so closing it frees the connection before the next
                    // URL is tried.
                    response.close()
                    retryNext()
                }
            }

            // For example, with two URLs the first fails, this calls tryUrl with index 1, and a
            // "1" from the second posts the notice.
            private fun retryNext() {
                Logger.debug(TAG, "onFailure.. the url is ${urls[index]}")
                requesting = false
                tryUrl(cause, urls, index + 1)
            }
        })
    }

    private fun postUiEvent(cause: OSSServerUnavailableUIData.OssCause) {
        val ui = OSSServerUnavailableUIData.OssUI("", "", "", "")

        val cause2 = OSSServerUnavailableUIData.OssCause(cause.cause, cause.causeCode, cause.pull_from)
        if (::uiTriggeredCallback.isInitialized) {
            // postValue is used because this runs on an OkHttp callback thread, not the main
            // thread.
            uiTriggeredCallback.postValue(OSSServerUnavailableUIData(ui, cause2))
        }
    }
}
