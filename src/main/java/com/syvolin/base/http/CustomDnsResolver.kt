/*
 * Resolves host names for OkHttp with the system resolver first. Only when that throws does it ask
 * a list of lookup servers over a plain TCP socket. The server order is set once in init from the
 * server location, and a system property can replace it. queryServers sends the name, reads a
 * reply of addresses separated by semicolons, keeps the entries that isIpAddress accepts, and
 * caches results that are not empty, keyed by host name.
 */
package com.syvolin.base.http

import okhttp3.Dns
import java.net.InetAddress
import java.net.Socket
import java.net.UnknownHostException
import java.util.Collections
import java.util.HashMap
import java.util.regex.Pattern

class CustomDnsResolver(serverInfo: ServerInfo) : Dns {
    /**
     * The map is synchronized so concurrent lookups can share it. Nothing here removes entries, so
     * a cached answer is reused for as long as the resolver lives.
     */
    private val cache: MutableMap<String, List<InetAddress>> =
        Collections.synchronizedMap(HashMap())
    private val serverIpA = "203.0.113.1"
    private val serverIpB = "203.0.113.2"
    private val serverIpC = "203.0.113.3"
    //默认的dns解析服务端的顺序
    private var serverIps = arrayOf(serverIpA, serverIpB, serverIpC)
    private val port = 37491


    /**
     * EUROPE tries B, A, C. USA tries A, B, C. Any other location tries C, A, B.
     */
    init {
        val location = serverInfo.location
        if (location== ServerInfo.ServerLocation.EUROPE){
            serverIps[0] = serverIpB
            serverIps[1] = serverIpA
            serverIps[2] = serverIpC

        }else if (location== ServerInfo.ServerLocation.USA){
            serverIps[0] = serverIpA
            serverIps[1] = serverIpB
            serverIps[2] = serverIpC

        }else {
            serverIps[0] = serverIpC
            serverIps[1] = serverIpA
            serverIps[2] = serverIpB
        }
        // The setting dns.servers (a system property: address[,address...]) points the lookups at
        // other resolvers, e.g. at this machine for a run on a development host or under test.
        System.getProperty("dns.servers")?.let { serverIps = it.split(",").toTypedArray() }
    }

    private val RETRY_TIMES = 2

    private fun isIpAddress(addr: String): Boolean {
        if (addr.length < 7 || addr.length > 15 || "" == addr) {
            return false
        }
        val pattern = Pattern
            .compile("([1-9]|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])(\\.(\\d|[1-9]\\d|1\\d{2}|2[0-4]\\d|25[0-5])){3}")
        val mat = pattern.matcher(addr)
        return mat.matches()
    }

    @Throws(Exception::class)
    private fun queryServers(hostname: String, retryTimes: Int): List<InetAddress>? {
        if (cache.containsKey(hostname)) {
            return cache[hostname]
        }
        for (serverIp in serverIps) {
            // Each server gets retryTimes attempts before the next one is tried. An empty reply,
            // or any exception followed by a 100 ms pause, moves on to the next attempt.
            for (i in 0 until retryTimes) {
                try {
                    val socket = Socket(serverIp, port)
                    try {
                    socket.outputStream.write(hostname.toByteArray(charset("UTF-8")))
                    val rawResponseJSON = ByteArray(2048)
                    // One read of at most 2048 bytes is taken as the whole reply.
                    val read = socket.inputStream.read(rawResponseJSON)
                    socket.close()
                    val responseJSON = String(rawResponseJSON, 0, read, charset("UTF-8"))
                    if (responseJSON.isEmpty()) {
                        continue
                    }
                    val ipList = responseJSON.split(";").dropLastWhile { it.isEmpty() }.toTypedArray()
                    val ips: MutableList<InetAddress> = ArrayList(ipList.size)
                    for (ip in ipList) {
                        if (isIpAddress(ip)) {
                            ips.add(InetAddress.getByName(ip))
                        }
                    }
                    try {
                        if (ips.isNotEmpty()) {
                            cache[hostname] = ips
                        }
                    } catch (e: Exception) {
                    }
                    // The list is returned even when it is empty, so one reply with no valid
                    // addresses ends the search, and lookup then treats it as a failure.
                    return ips
                    } finally {
                        socket.close()
                    }
                } catch (e: Exception) {
                    Thread.sleep(100)
                }
            }
        }
        return null
    }

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        val b = StringBuffer()
        try {
            return Dns.SYSTEM.lookup(hostname)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val inetAddresses = queryServers(hostname, RETRY_TIMES)
                if (inetAddresses != null && inetAddresses.isNotEmpty()) {
                    return inetAddresses
                }
            } catch (e1: Exception) {
                b.append(e1.message)
            }
        }
        // Reached when both paths fail. The message holds the message of any exception that
        // queryServers threw, and is empty otherwise.
        throw UnknownHostException(b.toString())
    }
}
