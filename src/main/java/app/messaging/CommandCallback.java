/*
 * No-op callback; MessageController passes whether commands remain queued after each task.
 */
package app.messaging;

public class CommandCallback {
    public void onCommandsPending(boolean isBacklog) {
    }
}
