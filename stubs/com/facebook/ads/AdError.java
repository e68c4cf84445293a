/* Stand-in for Facebook Audience Network (com.facebook.ads), not the real SDK: no ad server is reached. */
package com.facebook.ads;

public class AdError {

    private final String errorMessage;

    AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
