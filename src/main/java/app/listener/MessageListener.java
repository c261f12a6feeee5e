package app.listener;

/**
 * 消息监听接口
 */
public interface MessageListener {

    /**
     * Receives a single message id.
     */
    void onMessage(String id);

    /**
     * Receives a message type together with its id.
     */
    void onMessagePair(String type, String id);
}
