// Stands in for com.facebook.FacebookServiceException of the Facebook SDK, which no registry here
// serves: a sign-in step that the Facebook server refused, with the server's error.
package com.facebook;

public final class FacebookServiceException extends FacebookException {

    private final FacebookRequestError requestError;

    public FacebookServiceException(FacebookRequestError requestError, String message) {
        super(message);
        this.requestError = requestError;
    }

    public FacebookRequestError getRequestError() {
        return requestError;
    }
}
