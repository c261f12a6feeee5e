/*
 * Worker loop that checks the socket every two seconds by sending an urgent byte. When a send
 * fails, the IOException makes SocketWorkerThread report onSessionClosed and close the socket.
 */
package app.discovery;

import android.util.Log;

import com.dorvania.yicamera.activity.n10.core.SocketSession;

import java.io.IOException;

public class HeartbeatThread extends SocketWorkerThread{
    public static final String tag = "ConnectivityCheckThread";

    public HeartbeatThread(SocketSession session) {
        super(session);
    }

    /**
     * Nothing needs opening, because each check uses the session socket directly.
     */
    @Override
    public void setup() throws IOException, InterruptedException {

    }

    @Override
    public void processOnce() throws InterruptedException, IOException {
        // an urgent (out-of-band) byte serves as heartbeat; a broken connection makes it throw
        session.getConnection().socket.sendUrgentData(0xff);
        Thread.sleep(2000);

        Log.d(tag, String.format("Peer ip: %s heart beat", session.getConnection().host));
    }
}
