/*
 * Runs a phone-to-camera session over a raw TCP socket. start() connects and sends an open-stream
 * request, then reads replies on a worker thread while a task on a private handler thread sends a
 * heartbeat every 3 seconds. Open-stream replies carry the device id, which is passed to the view,
 * and heartbeat replies refresh lastHeartBeat, which the heartbeat task checks. sendCloseCamera()
 * sends a close command, then polls the cloud device list until that device leaves AP mode or 60
 * seconds pass, and posts the outcome on RxBus. Frames sent by start, the heartbeat task and
 * sendCloseCamera are built under the presenter lock, which guards the shared sequence counter.
 */
package com.dorvania.yicamera.activity.ap

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import api.yi.ApiCallback
import event.HeartBeatTimeoutEvent
import app.event.ResultHolder
import com.dorvania.yicamera.bean.DeviceInfo
import com.dorvania.yicamera.db.DeviceManager
import com.tutk.IOTC.Packet
import com.syvolin.camera.util.AntsUtil
import com.syvolin.log.AntsLog
import eventbus.RxBus
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.DataOutputStream
import java.io.InputStream
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32
import org.json.JSONObject

/**
 * 第一步：建立tcp连接，发送开启视频请求
 * 第二步：解析返回数据，开始发送心跳
 * 第三步：发送关闭摄像机请求
 * 第四步：不断调用云平台接口，判断摄像机的连接方式
 */
class ApConnectPresenter(private val view: ApConnectContract.ConnectView) : ApConnectContract.Presenter2 {

    /**
     * Heartbeats and cloud-poll retries run on this thread's looper, off the main thread. The
     * handler is created in init after start(), because a looper exists only once the thread is
     * running.
     */
    private val handlerThread = HandlerThread("ttl")
    private val handler: Handler

    init {
        handlerThread.start()
        handler = Handler(handlerThread.looper)
    }

    private var socket: Socket? = null

    private var inputStream: InputStream? = null

    private var outputStream: DataOutputStream? = null

    /**
     * The reader loop updates this on each heartbeat reply and HeartBeatTask reads it. start()
     * resets it before the first heartbeat so that an old construction time cannot cause an
     * immediate timeout.
     */
    private var lastHeartBeat = System.currentTimeMillis()

    /**
     * Marks the start of the 60-second window in which checkDeviceConnected keeps polling.
     */
    private var closeRequestTime = System.currentTimeMillis()

    /**
     * Keeps the reader loop in start() going; onDestory() clears it to end the loop.
     */
    private var running = false

    /**
     * Holds the device id from a successful open-stream reply, and stays empty until then.
     * checkDeviceConnected compares it with each device's showDid.
     */
    private var deviceDid: String = ""

    /**
     * Set by sendCloseCamera so that heartbeat silence caused by the camera closing is not
     * reported as a timeout.
     */
    private var cameraClosing = false

    /**
     * Sends one heartbeat frame, then reschedules itself 3 seconds later. If no heartbeat reply
     * has arrived for over 5 seconds, it instead posts HeartBeatTimeoutEvent and stops. Example:
     * with the last reply at t=0 and a run at t=6000 ms, 6000 > 5000, so the event is posted and
     * no further heartbeat is sent.
     */
    inner class HeartBeatTask : Runnable {
        override fun run() {
            try {
                // The frame is encoded with the current sequence before the counter is
                // incremented. The lock keeps this step from interleaving with the other senders.
                val heartBeat = synchronized(this@ApConnectPresenter) {
                    val frame = encodePacket("", CMD_HEARTBEAT)
                    sequence++
                    frame
                }
                outputStream?.write(heartBeat)
            } catch (e: Exception) {
                AntsLog.E("heart beat error $e")
            }

            val now = System.currentTimeMillis()
            if (now - lastHeartBeat > 5000 && !cameraClosing) {
                AntsLog.E("heart beat overtime")
                RxBus.getInstance().post(HeartBeatTimeoutEvent())
            } else {
                handler.postDelayed(this, 3000)
            }

        }
    }

    /**
     * Runs the connection on a new thread and delivers results on the main thread. A device id
     * goes to view.connectSuccess, a CameraCloseException to connectFailed(3), and any other error
     * to connectFailed(2). The emitter never completes, so the loop ends only through running or
     * an exception.
     */
    override fun start() {

        Observable.create(ObservableOnSubscribe<String> {
            try {
                connectSocket()

                running = true

                outputStream = DataOutputStream(socket?.getOutputStream())

                // Requests stream enable 1, type 0 and audio 1. The JSON text is 52 characters
                // plus the trailing NUL, so the payload is 53 bytes and the whole frame is 64.
                val json = buildStreamRequest(1, 0, 1)

                val packet = synchronized(this@ApConnectPresenter) {
                    sequence++
                    encodePacket(json, CMD_OPEN_STREAM)
                }

                outputStream!!.write(packet)

                AntsLog.E("byte array size = ${packet.size}")

                // Clears any heartbeat task or poll left over from an earlier start() before
                // posting a new heartbeat task, so only one heartbeat chain runs.
                handler.removeCallbacksAndMessages(null)

                lastHeartBeat = System.currentTimeMillis()

                handler.post(HeartBeatTask())

                inputStream = socket?.getInputStream()

                val result = ByteArray(1024)

                while (running) {

                    // Checking available() keeps read from blocking, so the running flag is
                    // rechecked about every 50 ms. One read returns at most 1024 bytes, and
                    // several frames within it are walked by offset.
                    if (inputStream!!.available() > 0) {
                        val received = inputStream!!.read(result)

                        var offset = 0

                        // Seven bytes cover the mark, sequence, command and length fields. A
                        // shorter remainder is not parsed.
                        while (received - offset >= 7) {

                            AntsLog.E("reply = ${AntsUtil.getHex(result, received)}")

                            // Takes the command from bytes 3–4 and the payload length from bytes
                            // 5–6, both big-endian as encodeInt16 writes them. Masking with 0xff
                            // undoes Kotlin's signed bytes.
                            val flag = ((result[offset + 3].toInt() and 0xff) shl 8) or (result[offset + 4].toInt() and 0xff)
                            val length = ((result[offset + 5].toInt() and 0xFF) shl 8) or (result[offset + 6].toInt() and 0xFF)

                            if (flag == CMD_HEARTBEAT) {
                                AntsLog.E("receive heart beat")
                                lastHeartBeat = System.currentTimeMillis()
                            } else if (flag == CMD_OPEN_STREAM) {

                                // Rejects a payload that would run past the bytes received; for
                                // example, length 60 at offset 0 needs 67 bytes. The session then
                                // ends with connectFailed(2).
                                if (offset + length + 7 > received) {
                                    AntsLog.E("invalid reply length $length, received $received")
                                    if (it?.isDisposed != true) it?.onError(RuntimeException())
                                    break
                                }
                                var resultJsonBuffer = StringBuilder()

                                // Maps each byte to one char, so only single-byte text comes
                                // through intact.
                                for (i in (offset + 7) until (offset + length + 7)) {
                                    resultJsonBuffer.append(result[i].toChar())
                                }

                                AntsLog.E("socket result = $resultJsonBuffer")

                                val replyJson = JSONObject(resultJsonBuffer.toString())

                                val ret = replyJson.getInt("ret")

                                AntsLog.E("open stream result $ret")


                                // A ret of 0 carries devinfo.did, and a ret of 2 is reported as
                                // CameraCloseException.
                                if (ret == 0) {
                                    val devinfo = replyJson.getJSONObject("devinfo")
                                    deviceDid = devinfo.getString("did")
                                    it?.onNext(deviceDid)
                                } else if (ret == 2) {
                                    if (it?.isDisposed != true) it?.onError(CameraCloseException())
                                } else {
                                    if (it?.isDisposed != true) it?.onError(RuntimeException())
                                }
                            }
                            // Steps over the header, payload and 4-byte CRC of the frame, for
                            // example 11 bytes for a heartbeat reply with no payload. The CRC
                            // itself is not read.
                            offset += length + 11
                        }
                    }

                    TimeUnit.MILLISECONDS.sleep(50)
                }

            } catch (e: Exception) {
                AntsLog.E("websocket error ${e.message}")
                // Any IO or JSON error ends the session. The emitter is checked first so that no
                // error reaches a disposed stream.
                if (it?.isDisposed != true) it?.onError(e)
            }

        }).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onNext(t: String) {
                    view.connectSuccess(t)
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {
                    AntsLog.E("socket error $e")
                    if (e is CameraCloseException) {
                        view.connectFailed(3)
                    } else {
                        view.connectFailed(2)
                    }
                }

                override fun onComplete() {
                }
            })
    }

    /**
     * Clears running so the reader loop exits within one 50 ms sleep, and stops the handler
     * thread. Then, on an io thread, it sends a stream-disable request and closes the stream and
     * the socket.
     */
    override fun onDestory() {
        running = false
        handlerThread.quit()
        handler.removeCallbacksAndMessages(null)

        Observable.create(ObservableOnSubscribe<Any> { closeAll(it) }).subscribeOn(Schedulers.io())
            .subscribe(NoopObserver())
    }

    /**
     * Failures here are only logged. The emitter is never signalled, so NoopObserver receives
     * nothing.
     */
    private fun closeAll(it: ObservableEmitter<Any>) {
        try {
            val json = buildStreamRequest(0, 0, 1)
            outputStream?.write(encodePacket(json, CMD_OPEN_STREAM))
            inputStream?.close()
            socket?.close()
        } catch (e: Exception) {
            AntsLog.E("close error $e")
        }
    }

    private var sequence: Int = 0

    /**
     * Builds a frame laid out as: byte 0 HEADER_MARK, bytes 1–2 sequence, 3–4 command, 5–6 payload
     * length, then the payload and a 4-byte CRC32 over everything before it. An empty payload
     * gives an 11-byte frame. The length field keeps only the low 16 bits of the size.
     */
    private fun encodePacket(json: String, command: Int): ByteArray {

        val jsonData = json.toByteArray()

        val header = ByteArray(jsonData.size + 11)

        header[0] = HEADER_MARK

        System.arraycopy(encodeInt16(sequence), 0, header, 1, 2)

        System.arraycopy(encodeInt16(command), 0, header, 3, 2)

        System.arraycopy(encodeInt16(jsonData.size), 0, header, 5, 2)

        System.arraycopy(jsonData, 0, header, 7, jsonData.size)

        val tmp = ByteArray(jsonData.size + 7)

        System.arraycopy(header, 0, tmp, 0, jsonData.size + 7)

        Packet.printByteArray(tmp, tmp.size)

        val crc = computeCrc(tmp)

        System.arraycopy(crc, 0, header, jsonData.size + 7, 4)

        AntsUtil.getHex(header, header.size)

        return header
    }

    /**
     * Adds every char code of json to data and returns the sum's two's-complement negation as 16
     * bits. For example, data 1 and json "A" sum to 66, which gives 0xFFBE.
     */
    fun computeChecksum(data: Int, json: String): ByteArray {

        var result = data

        for (i in 0 until json.length) {
            result += json[i].toInt()
        }

        return encodeInt16((result.inv() + 1))
    }

    /**
     * CRC32.value is an unsigned 32-bit amount held in a Long, and encodeInt32 writes it
     * big-endian.
     */
    fun computeCrc(byteArray: ByteArray): ByteArray {
        val crc32 = CRC32()
        crc32.update(byteArray)
        return encodeInt32(crc32.value)
    }

    /**
     * Writes the low 16 bits big-endian, so 0x3001 becomes 0x30, 0x01. Higher bits are dropped, so
     * a sequence of 65536 encodes as 0x0000.
     */
    fun encodeInt16(data: Int): ByteArray {
        return byteArrayOf((data ushr 8).toByte(), data.toByte())
    }

    fun encodeInt32(data: Long): ByteArray {
        return byteArrayOf(
            (data ushr 24).toByte(),
            (data ushr 16).toByte(),
            (data ushr 8).toByte(),
            data.toByte()
        )
    }

    /**
     * Appends a NUL after the JSON text, and that NUL counts toward the payload and its length
     * field.
     */
    private fun buildStreamRequest(streamEnable: Int, streamType: Int, streamAudio: Int): String {
        val json = JSONObject()
        json.accumulate("stream_enable", streamEnable)
        json.accumulate("stream_type", streamType)
        json.accumulate("stream_audio", streamAudio)

        return json.toString() + '\u0000'
    }

    /**
     * Synchronized on the presenter, the same lock used when encoding frames. An open, connected
     * socket is reused. Otherwise it connects with a 15 s timeout and sets a 15 s read timeout,
     * and a failure throws into start().
     */
    @Synchronized
    private fun connectSocket() {

        if (socket == null || socket!!.isClosed) {
            socket = Socket()
        }

        if (!socket!!.isConnected) {
            AntsLog.E("start connect")
            socket!!.connect(InetSocketAddress(AP_HOST, AP_PORT), 15 * 1000)
            AntsLog.E("connected")
            socket!!.soTimeout = 15 * 1000
            socket!!.reuseAddress = true
        }
    }

    /**
     * Works on an io thread. It sends the close-camera command, records closeRequestTime and sets
     * cameraClosing. It then replaces any pending heartbeat with one device check after 5 seconds.
     * If the write throws, the error is only logged and no check is scheduled.
     */
    fun sendCloseCamera() {

        Observable.create(object : ObservableOnSubscribe<Any> {

            override fun subscribe(emitter: ObservableEmitter<Any>) {

                try {
                    val packet = synchronized(this@ApConnectPresenter) {
                        val frame = encodePacket("", CMD_CLOSE_CAMERA)
                        sequence++
                        frame
                    }
                    outputStream?.write(packet)
                    closeRequestTime = System.currentTimeMillis()
                    cameraClosing = true
                    handler.removeCallbacksAndMessages(null)
                    handler.postDelayed({

                        checkDeviceConnected()

                    }, 5000)
                } catch (e: Exception) {
                    AntsLog.E("close camera error $e")
                }
            }

        }).subscribeOn(Schedulers.io()).subscribe()
    }


    /**
     * Fetches the cloud device list using the view as a Context, so the view must be one. It posts
     * ResultHolder(true) once the device matching deviceDid reports that it is not in AP mode.
     * Otherwise it retries every 2 seconds, and once a result comes back more than 60 s after
     * closeRequestTime it posts ResultHolder(false). If requests return instantly, a close at t=0
     * gives checks at 5, 7, … 61 s, which is 29 in all.
     */
    fun checkDeviceConnected() {

        val instance = DeviceManager.getInstance()

        instance.fetchWifiDevices(view as Context, object : ApiCallback<List<DeviceInfo>>() {

            override fun onSuccess(code: Int, data: List<DeviceInfo>?) {

                // The !! throws if the callback delivers a null list.
                for (info in data!!) {
                    if (info.showDid.equals(deviceDid)) {
                        if (!info.isApMode) {
                            RxBus.getInstance().post(ResultHolder(true))
                            return
                        }
                    }
                }

                if (System.currentTimeMillis() - closeRequestTime > 60000) {
                    RxBus.getInstance().post(ResultHolder(false))
                } else {
                    handler.postDelayed({
                        checkDeviceConnected()
                    }, 2000)
                }

            }

            // A failed request is retried on the same schedule as a device that is not yet found.
            override fun onFailure(errorCode: Int, error: Bundle?) {
                if (System.currentTimeMillis() - closeRequestTime > 60000) {
                    RxBus.getInstance().post(ResultHolder(false))
                } else {
                    handler.postDelayed({
                        checkDeviceConnected()
                    }, 2000)
                }
            }
        })
    }

    fun parseResponse(data: ByteArray) {

        if (data.size < 7) {
            return
        }

        val command = (((data[3].toInt() and 0xff)) shl 8) or (data[4].toInt() and 0xff)

        if (command == CMD_OPEN_STREAM) {
            val dataLength = ((data[5].toInt() and 0xFF) shl 8) or (data[6].toInt() and 0xFF)
            if (dataLength + 7 > data.size) {
                return
            }
            var resultJsonBuffer = StringBuilder()

            for (i in 7 until (dataLength + 7)) {
                resultJsonBuffer.append(data[i].toChar())
            }

            val replyJson = JSONObject(resultJsonBuffer.toString())

            val ret = replyJson.getInt("ret")

            val devinfo = replyJson.getJSONObject("devinfo")

            var did = devinfo.getString("did")

        }

    }

    /**
     * The command codes are written to and read from bytes 3–4 of each frame.
     */
    companion object {

        const val HEADER_MARK: Byte = 0xaa.toByte()

        const val FRAME_FLAG: Byte = 0xfa.toByte()

        const val CMD_OPEN_STREAM = 0x3001

        const val CMD_HEARTBEAT = 0x3000

        const val CMD_CLOSE_CAMERA = 0x3002

        const val AP_HOST = "192.168.172.1"

        const val AP_PORT = 10101

        val WS_URL = "ws://172.17.1.106:10101/"

        const val DID_PREFIX = "yiiot_"

        const val TIMEOUT_MS = 60000
    }
}
