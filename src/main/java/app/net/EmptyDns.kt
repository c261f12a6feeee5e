package app.net

import java.net.InetAddress
import okhttp3.Dns

class EmptyDns : Dns {
    // returns no addresses for any host
    override fun lookup(hostname: String): List<InetAddress> {
        // An empty list makes OkHttp fail the connection with UnknownHostException.
        return emptyList()
    }
}
