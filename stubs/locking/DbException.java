package locking;

/** Stand-in for the event store's database error. */
public final class DbException extends RuntimeException {
    public DbException(String message, Throwable cause) {
        super(message, cause);
    }
}
