package tasks;

/** Stand-in for the review library's error. */
public final class ReviewError extends Exception {
    public final int errorCode;

    public ReviewError(int errorCode, int kind) {
        super("Review error " + errorCode);
        this.errorCode = errorCode;
    }
}
