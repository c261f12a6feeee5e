package launch

import android.os.SystemClock

/**
 * Records when each step of a launch happens (application onCreate, splash and its ad, the main
 * screen) and logs the time since the first step; flush and onResumed log the whole launch.
 */
object AdStatsReporter {

    private const val TAG = "AdStatsReporter"

    private val marks = LinkedHashMap<String, Long>()

    private var adShown = false

    private fun mark(step: String) {
        val now = SystemClock.elapsedRealtime()
        val since = synchronized(marks) {
            val first = marks.values.firstOrNull() ?: now
            marks[step] = now
            now - first
        }
        app.log.debugTagged(TAG, "$step +${since}ms")
    }

    private fun summary(step: String) {
        mark(step)
        val text = synchronized(marks) {
            val first = marks.values.firstOrNull() ?: 0L
            marks.entries.joinToString { "${it.key}=${it.value - first}" }
        }
        app.log.infoTagged(TAG, "launch: $text, ad shown: $adShown")
    }

    fun init() = mark("init")

    fun start() = mark("start")

    fun prepare() = mark("prepare")

    fun load() = mark("load")

    fun warmUp() = mark("warmUp")

    fun sync() = mark("sync")

    fun flush() = summary("flush")

    /** The device list's redraw marks a step and logs the launch so far. */
    fun reset() = mark("listRedraw")

    fun report() = summary("listReport")

    fun onSplashStart() = mark("splashStart")

    fun onSplashCreated() = mark("splashCreated")

    fun onAdShown() {
        adShown = true
        mark("adShown")
    }

    fun reportAdShow() = onAdShown()

    fun onStartMain() = mark("startMain")

    fun onCreateStart() = mark("mainCreateStart")

    fun onCreateEnd() = mark("mainCreateEnd")

    fun onResumed() = summary("mainResumed")
}
