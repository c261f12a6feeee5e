/*
 * Closes alerts, one device at a time, for each device in DeviceManager's list whose state equals
 * 5, and reports the total, success and failure counts to a CloseListener. doClose fills a
 * blocking queue and starts a polling CloseThread. That thread sends a request only while the
 * shared closeCompleted flag is set, and the result handler sets the flag again and tallies the
 * outcome. The instance observes the given Lifecycle, so ON_STOP or an empty device list drops the
 * listener, clears the queue and stops the thread.
 */
package com.dorvania.yicamera.util

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import api.yi.HttpClientFactory
import app.rx.CommonObserver
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DeviceManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class DoCloseAlertUtil(
    private var mLifecycle: Lifecycle?,
    private var mDoCloseAlertListener: CloseListener?
) : LifecycleObserver {

    private val SLEEP_TIMEOUT = 100L

    /**
     * Starts as true so the first queued device is sent as soon as the thread runs.
     */
    private val doCloseCompleted = AtomicBoolean(true)

    private var mCurrentDevice: DeviceInfo? = null

    private var mDeviceInfoQueue: LinkedBlockingQueue<DeviceInfo>? = null

    private var mDoCloseThread: CloseThread? = null

    /**
     * Written by the worker thread and the main-thread result handler, so it is backed by the
     * AtomicBoolean.
     */
    private var closeCompleted: Boolean
        get() {
            return doCloseCompleted.get()
        }
        set(value) {
            doCloseCompleted.set(value)
        }

    private var total: Int = 0

    private var success: Int = 0

    private var fail: Int = 0

    init {
        mLifecycle?.addObserver(this)
        mDeviceInfoQueue = LinkedBlockingQueue()
    }


    private fun closeAlert(deviceInfo: DeviceInfo) {
        // CloseCallback emits exactly one Boolean. Results are observed on the main thread, so the
        // counters are only changed there.
        Observable.create<Boolean> { emitter ->
            HttpClientFactory.getClient(false).closeDeviceAlert(deviceInfo.UID, CloseCallback(emitter))
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : CommonObserver<Any>() {
                override fun onError(e: Throwable) {
                    super.onError(e)
                }

                fun handleResult(result: Boolean) {
                    closeCompleted = true
                    if (result) {
                        success++
                    } else {
                        fail++
                    }

                    // Example: with total 3, results true, false, true give success 2 and fail 1,
                    // and the listener is notified once, on the third result.
                    if (success + fail == total) {
                        mDoCloseAlertListener?.onCloseFinished(total, success, fail)
                    }
                }

                override fun onNext(t: Any) {
                    handleResult(t as Boolean)
                }
            })

    }

    private fun startDoCloseThread() {
        // If a thread is still alive, it is reused and simply picks up the newly queued devices.
        if (null == mDoCloseThread || !mDoCloseThread!!.isAlive) {
            mDoCloseThread = CloseThread()
            mDoCloseThread!!.start()
        }
    }

    fun doClose() {
        total = 0
        success = 0
        fail = 0
        val devices: List<DeviceInfo> = DeviceManager.getInstance().getDeviceList()
        for (deviceInfo in devices) {
            if (deviceInfo.state == 5) {
                mDeviceInfoQueue?.add(deviceInfo)
                total++
            }
        }
        if (total == 0) {
            mDoCloseAlertListener?.onCloseFinished(0, 0, 0)
            onStop()
            return
        }
        startDoCloseThread()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun onStop() {
        mDoCloseAlertListener = null
        mLifecycle?.removeObserver(this)
        mLifecycle = null
        mDeviceInfoQueue?.clear()
        mDeviceInfoQueue = null
        // Only sets a flag; the loop exits at its next check, after at most one 100 ms sleep.
        mDoCloseThread?.requestStop()
        mDoCloseThread = null
    }


    interface CloseListener {
        fun onCloseFinished(total: Int, success: Int, fail: Int)
    }


    inner class CloseThread : Thread() {

        @Volatile
        private var stopRequested: Boolean = false

        fun requestStop() {
            stopRequested = true
        }

        override fun run() {
            super.run()
            while (!stopRequested) {
                // Handle one device at a time: the next one starts only after the previous request finished
                val queue = mDeviceInfoQueue
                // The queue is read into a local because onStop may set the field to null from the
                // main thread.
                if (closeCompleted && null != queue && queue.size > 0) {
                    closeCompleted = false
                    mCurrentDevice = queue.poll()
                    mCurrentDevice?.let {
                        closeAlert(it)
                    }
                } else {
                    try {
                        // Polls every 100 ms while a request is in flight or the queue is empty.
                        // Interruptions are swallowed and the loop continues.
                        TimeUnit.MILLISECONDS.sleep(SLEEP_TIMEOUT)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }
}
