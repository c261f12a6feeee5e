package app.listener;

/**
 * 消息监听接口
 */
public interface MessageListener {

    /**
     * Receives the path of the file added to the album.
     */
    void onMessage(String filePath);

    /**
     * Receives an error message together with the path of the file that was not added.
     */
    void onMessagePair(String message, String filePath);
}
