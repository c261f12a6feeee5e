/*
 * Holds fixed endpoints for the fallback state check, the tag name for it, the status code that
 * starts it and a separate trigger URL.
 */
package app.welnelor

object OssEndpoints {
    const val usLbUrl = "https://us-lb.camcloud.example/state"
    const val euLbUrl = "https://eu-lb.camcloud.example/state"
    const val sgLbUrl = "https://sg-lb.camcloud.example/state"
    const val cnLbUrl = "https://cn-lb.camcloud.example/state"

    const val testLbUrl = "https://test-lb.camcloud.example/state"

    const val usLbCosUrl = "https://us-lb-cos.camcloud.example/state"
    const val euLbCosUrl = "https://eu-lb-cos.camcloud.example/state"
    const val sgLbCosUrl = "https://sg-lb-cos.camcloud.example/state"
    const val cnLbCosUrl = "https://cn-lb-cos.camcloud.example/state"

    /**
     * Each region array puts its primary state URL first and its cos counterpart second.
     */
    val usUrls = arrayOf(usLbUrl, usLbCosUrl)
    val euUrls = arrayOf(euLbUrl, euLbCosUrl)
    val sgUrls = arrayOf(sgLbUrl, sgLbCosUrl)
    val cnUrls = arrayOf(cnLbUrl, cnLbCosUrl)

    /**
     * The test array repeats one URL, so a two-step walk asks the same host twice.
     */
    val testUrls = arrayOf(testLbUrl, testLbUrl)

    const val triggerTag = "Yi-fallback-trigger"

    const val triggerUrl = "https://plt-gw-sg.camcloud.example/oms/trigger"

    /**
     * OssUnavailableInterceptor compares every response code against this value.
     */
    const val triggerStatusCode = 555
}
