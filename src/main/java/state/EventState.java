/*
 * Holds process-wide static state: an int event type that starts at 0 rather than DEFAULT_EVENT,
 * which is 1, and a Boolean web-message flag that starts false.
 */
package state;

public class EventState {
    public static final int DEFAULT_EVENT = 1;
    public static int eventType = 0;

    public static int getEventType() {
        return eventType;
    }

    public static void setEventType(int eventType) {
        EventState.eventType = eventType;
    }

    public static Boolean getWebMessage() {
        return webMessage;
    }

    public static void setWebMessage(Boolean webMessage) {
        EventState.webMessage = webMessage;
    }

    public static Boolean webMessage=false;
}
