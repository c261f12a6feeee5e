/*
 * Carries one boolean unread flag, set by the constructor and read by its getter.
 */
package app.event;

public class UnreadState {
    public boolean unread;

    public UnreadState(boolean unread) {
        this.unread = unread;
    }

    public boolean isUnread() {
        return this.unread;
    }
}
