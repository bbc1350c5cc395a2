/*
 * Stands in for androidx.room:room-rxjava3 (not served): the error RxRoom.createSingle reports when a
 * query found no row.
 */
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
