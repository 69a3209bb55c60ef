// Stands in for com.facebook.FacebookException of the Facebook SDK, which no registry here serves:
// the error that a Facebook sign-in step reports.
package com.facebook;

public class FacebookException extends RuntimeException {

    public FacebookException(String message) {
        super(message);
    }
}
