// Stand-in for the Display.io ads SDK (com.brandio.ads, not served by any registry). Nothing is
// fetched: the error init and loads end with.
package com.brandio.ads.exceptions;

public class DIOError {
    private final ErrorCode errorCode;
    private final String message;

    public DIOError(ErrorCode errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
