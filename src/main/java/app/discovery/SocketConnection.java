/*
 * Holds a connected socket together with its peer host address and port, read once when
 * constructed.
 */
package app.discovery;

import java.net.Socket;

public class SocketConnection
{
    public Socket socket;
    public String host;
    public int port;

    public SocketConnection(Socket socket)
    {
        this.socket = socket;
        this.host = socket.getInetAddress().getHostAddress();
        this.port = socket.getPort();
    }
}
