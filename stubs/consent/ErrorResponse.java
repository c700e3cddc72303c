package consent;

import play.ResultStatus;

/** Stand-in for the consent library's error. */
public final class ErrorResponse {
    public final String message;
    public final int code;

    public ErrorResponse(String message, int code) {
        this.message = message;
        this.code = code;
    }

    public final ResultStatus toError() {
        return new ResultStatus(code, message);
    }
}
