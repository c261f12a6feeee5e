package app.messages;

/**
 * Posted on the RxBus when the server rejects the session; errorCode tells the main screen which
 * message to show before it signs out (1 or 2, as posted by the request layer).
 */
public class TokenExpiredEvent {
    public int errorCode;

    public TokenExpiredEvent(int errorCode) {
        this.errorCode = errorCode;
    }
}
