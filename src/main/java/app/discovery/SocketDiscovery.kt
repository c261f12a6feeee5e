/*
 * Discovers devices on the local network in two steps. It announces this phone's IP and a TCP port
 * to a multicast group, then accepts TCP connections from devices that answer. connect runs this
 * blocking loop on a new thread through an RxJava Observable and delivers each NSDInfo to the
 * ServiceCallback on the main thread. Errors restart discovery through onConnectError, which moves
 * to the next TCP port when the server socket could not be opened. The running flag, the sockets
 * and the disposables are shared between the worker thread and stop or onDestroy, which end the
 * loop by clearing the flag and closing the sockets.
 */
package app.discovery

import android.content.Context
import android.util.Base64
import com.dorvania.yicamera.activity.n10.NSDInfo
import com.dorvania.yicamera.activity.n10.core.SocketConnectException
import com.dorvania.yicamera.util.WifiAdmin
import com.syvolin.log.AntsLog
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.DatagramPacket
import java.net.InetAddress
import java.net.MulticastSocket
import java.net.ServerSocket
import java.util.concurrent.atomic.AtomicBoolean

/**
 * view must also be a Context, since runSocketLoop casts it to one to build WifiAdmin.
 */
class SocketDiscovery(view: Discovery.ServiceCallback): Discovery.DiscoveryController {
    private lateinit var multicastSocket: MulticastSocket
    private lateinit var groupAddress: InetAddress
    private var serverSocket: ServerSocket? = null

    private val multicastAddress = "224.0.0.224"
    private val multicastPort = 22400
    /**
     * Mutable because onConnectError increments it after a failed bind, for example from 30001 to
     * 30002. The announcement advertises whichever port is current.
     */
    private var serverPort = 30001
    private val header = "ACMECAM"
    private val devicePort = 577
    private var callback: Discovery.ServiceCallback = view
    private var disposables = CompositeDisposable()
    /**
     * Set only after the server socket is open. stop and onDestroy clear it, so an accept that
     * fails because they closed its socket is not reported as an error.
     */
    private var running = AtomicBoolean(false)

    private fun runSocketLoop(emitter: ObservableEmitter<NSDInfo>) {
        try {
            // An already-bound server socket is reused across reconnects, so a restart after a
            // receive error keeps the same port.
            if (serverSocket == null || !serverSocket!!.isBound) {
                serverSocket = ServerSocket(serverPort)
            }
            AntsLog.D("receiver started")
        } catch (e: Exception) {
            AntsLog.E("socket connect error $e")
            throw SocketConnectException()
        }
        try {
            running!!.set(true)
            // Closes any socket left from an earlier run before multicastPort is bound again.
            if (::multicastSocket.isInitialized) multicastSocket.close()
            multicastSocket = MulticastSocket(multicastPort)
            groupAddress = InetAddress.getByName(multicastAddress)
            multicastSocket.joinGroup(groupAddress)
            val wifiAdmin = WifiAdmin(callback as Context)

            val data = ipToString(wifiAdmin.ipAddress) + ";" + serverPort
            AntsLog.D("before base64 $data")
            // header bytes followed by the Base64 of "ip;port"
            val payload = header.toByteArray() + Base64.encode(data.toByteArray(), Base64.DEFAULT)
            val discoverPacket = DatagramPacket(payload, payload.size, groupAddress, multicastPort)
            multicastSocket.send(discoverPacket)
            AntsLog.D("data send " + payload.contentToString())
            while (running!!.get() && !emitter.isDisposed) {
                try {
                    AntsLog.D("ready to receive data")
                    // accept blocks until a device connects or the socket is closed. Each
                    // connection carries one line, the device id, and the peer address becomes the
                    // NSDInfo IP together with the fixed devicePort.
                    val socket = serverSocket!!.accept()
                    socket.use {
                        AntsLog.D("data received")
                        val br = BufferedReader(InputStreamReader(socket.getInputStream()))
                        val deviceId = br.readLine()
                        val ip = socket.getInetAddress().getHostAddress()
                        emitter.onNext(NSDInfo(deviceId, ip, devicePort))
                    }
                } catch (e: IOException) {
                    AntsLog.E("receive error $e")
                    // onError ends the stream, and the emitter then reports disposed, which exits
                    // this loop. onConnectError then starts a fresh run.
                    if (running!!.get() && !emitter.isDisposed) emitter.onError(e)
                }
            }
        } catch (e: Exception) {
            AntsLog.E("read connect error$e")
            if (running.get() && !emitter.isDisposed) emitter.onError(e)
        }
    }
    private fun notifyServiceFound(info: NSDInfo) {
        callback.foundService(info)
        AntsLog.E("service found by socket $info")
    }

    private fun onConnectError(error: Throwable) {
        // Only a failed ServerSocket bind moves to the next port. Any other error reconnects on
        // the same port.
        if (error is SocketConnectException) serverPort++
        connect()
    }

    override fun connect() {
        // Disposes any earlier subscription before a new loop is started.
        disposables.clear()
        disposables.add(
                Observable.create<NSDInfo> {
                    runSocketLoop(it)
                }.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ notifyServiceFound(it) }, {onConnectError(it)})
        )
    }

    /**
     * Reads the int lowest byte first, so 0x0101A8C0 gives 192.168.1.1.
     */
    fun ipToString(ip: Int): String {
        return ((ip and 0xFF).toString() + "." + (ip shr 8 and 0xFF) + "." + (ip shr 16 and 0xFF) + "." + (ip shr 24 and 0xFF))
    }

    /**
     * Unlike stop, this also disposes the CompositeDisposable. A disposed CompositeDisposable
     * disposes anything added later, so connect cannot start a working loop afterwards.
     */
    override fun onDestroy() {
        running.set(false)
        disposables.clear()
        disposables.dispose()
        try {
            serverSocket?.close()
            multicastSocket.leaveGroup(groupAddress)
            multicastSocket.close()
        } catch (e: Exception) {
            AntsLog.E("connect ondestroy error $e")
        }
        serverSocket = null
    }

    /**
     * Leaves the disposables alone, so connect can be called again. The catch also covers the case
     * where multicastSocket was never initialised; the server socket is closed before that point.
     */
    override fun stop() {
        running.set(false)
        try {
            serverSocket?.close()
            multicastSocket.leaveGroup(groupAddress)
            multicastSocket.close()
        } catch (e: Exception) {
            AntsLog.E("connect stop error $e")
        }
        serverSocket = null
    }

}
