package play;

/** Stand-in for the billing library's result: a response code and a debug message. */
public final class ResultStatus {
    public final int responseCode;
    public final String debugMessage;

    public ResultStatus(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }
}
