// Stands in for room-rxjava2 2.2.5, which no registry here serves: the class that Room's generated
// Single queries throw when the query gives no row.
package androidx.room;

/**
 * Thrown by a Single query of a DAO when the query returns no row.
 */
public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
