package alert;

/**
 * Carries either a bare payload or an event name with its content.
 */
public interface AlertCallback {
    void onMessage(String payload);

    void onEvent(String eventName, String content);
}
