/*
 * Carries one int unread count, set by the constructor and read by its getter.
 */
package app.event;

public class UnreadCountHolder {
    public int unreadCount;

    public UnreadCountHolder(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getUnreadCount() {
        return this.unreadCount;
    }
}
