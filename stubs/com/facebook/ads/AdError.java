// Stand-in for the Audience Network SDK, which is not served here: only the members the app calls.
package com.facebook.ads;

public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        // Puts the code before the message, unlike the SDK, whose getErrorMessage gives the
        // message alone.
        return errorCode + " " + errorMessage;
    }
}
