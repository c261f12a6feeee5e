// Stand-in for Google's User Messaging Platform (com.google.android.ump, not served by any
// registry). The consent server is never reached: updates and form loads end with an
// INTERNET_ERROR.
package com.google.android.ump;

public class FormError {
    public static final class ErrorCode {
        public static final int INTERNET_ERROR = 2;

        private ErrorCode() {
        }
    }

    public FormError(int errorCode, String message) {
    }
}
