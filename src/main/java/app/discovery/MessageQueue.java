/*
 * Contract for a queue of outgoing SocketMessages; take throws InterruptedException if the waiting
 * thread is interrupted.
 */
package app.discovery;

import com.dorvania.yicamera.activity.n10.core.SocketMessage;

public interface MessageQueue {
    void send(SocketMessage message);

    SocketMessage take() throws InterruptedException;

    void prepare();

    void release();
}
