// Stand-in for room-rxjava2's androidx.room.EmptyResultSetException (that artifact is not served here).
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
