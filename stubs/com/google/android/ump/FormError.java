// Stand-in for com.google.android.ump.FormError (User Messaging Platform, not served): the code and
// message of a consent form that could not be shown.
package com.google.android.ump;

public class FormError {
    public @interface ErrorCode {
        int INTERNAL_ERROR = 1;
    }

    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
