/*
 * Stores a peer address and starts a new ConnectThread on each connect call; the result arrives
 * later on the listener.
 */
package app.discovery;

public class SocketClient {
    public String ip;
    public int port;

    public SocketClient(String ip, int port){
        this.ip = ip;
        this.port = port;
    }

    public void connect(ConnectListener callback){
        new ConnectThread(ip, port, callback).start();
    }
}
