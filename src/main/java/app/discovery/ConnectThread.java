/*
 * Opens a TCP connection on its own thread, waiting up to 10 seconds, then wraps the socket in a
 * SocketSession, attaches the listener, and prepares and opens the session. If connecting or
 * session setup throws an IOException, the listener gets onFailed once and the reference is then
 * cleared.
 */
package app.discovery;

import com.dorvania.yicamera.activity.n10.core.SocketSession;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

public class ConnectThread extends Thread{
    public String host;
    public int port;

    /**
     * Timeout in milliseconds passed to Socket.connect: 10 * 1000 gives 10 seconds.
     */
    public static final int connectTimeoutMs = 10 * 1000;
    public static final String tag = "ClientConnectThread";

    public ConnectListener callback;

    public ConnectThread(String host, int port, ConnectListener callback){
        this.host = host;
        this.port = port;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        try{
            InetSocketAddress remoteAddr = new InetSocketAddress(host, port);
            Socket socket = new Socket();

            socket.connect(remoteAddr, connectTimeoutMs);
            SocketSession session = new SocketSession(socket);
            session.setSessionCallback(callback);
            session.prepare();
            session.onSessionOpened(session);
        } catch (IOException e){
            e.printStackTrace();
            if (callback != null){
                callback.onFailed(e);
                callback = null;
            }
        }
    }
}
