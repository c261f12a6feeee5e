// Stand-in for room-rxjava2 (androidx.room, not served at the build's Room version): what a
// Single query reports when it finds no row.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
