/*
 * Adds a failure callback for connection attempts that never produce a session.
 */
package app.discovery;

public interface ConnectListener extends SessionListener{
    void onFailed(Exception e);
}
