// Stands in for com.facebook.login.NativeAppLoginMethodHandler of the Facebook SDK, which no registry
// here serves. There is no Facebook sign-in service behind it: exchanging the sign-in code always
// fails, so no one is signed in and every request ends as an error.
package com.facebook.login;

import android.os.Bundle;
import android.util.Log;

import com.facebook.FacebookException;

public class NativeAppLoginMethodHandler {

    private static final String TAG = "NativeAppLogin";

    /** Exchanges the sign-in code in extras for a token; without a service it always fails. */
    public Bundle processCodeExchange(LoginClient.Request request, Bundle extras) {
        throw new FacebookException("Facebook sign-in is not available");
    }

    /** Completes a sign-in; never reached, because processCodeExchange fails first. */
    public void handleResultOk(LoginClient.Request request, Bundle extras) {
        throw new FacebookException("Facebook sign-in is not available");
    }

    /** Ends the request as failed. */
    public void handleResultError(LoginClient.Request request, String error, String errorMessage, String errorCode) {
        Log.w(TAG, "Facebook sign-in failed: " + errorMessage);
    }
}
