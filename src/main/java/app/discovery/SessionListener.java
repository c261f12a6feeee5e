package app.discovery;

import com.dorvania.yicamera.activity.n10.core.SocketMessage;
import com.dorvania.yicamera.activity.n10.core.SocketSession;

public interface SessionListener {

    /**
     * notify the {@link SocketSession} has opened
     */
    void onSessionOpened(SocketSession session);

    /**
     * notify the {@link SocketSession} has closed
     */
    void onSessionClosed(SocketSession session, Exception e);

    /**
     * notify the {@link SocketSession} has received data of byte array
     */
    void onDataReceived(SocketSession session, byte[] byteArray);

    /**
     * WriteThread calls this after the message's text and bytes are written and flushed.
     */
    void onDataSent(SocketSession session, SocketMessage msg);
}
