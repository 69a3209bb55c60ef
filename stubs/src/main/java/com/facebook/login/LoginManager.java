// Stands in for com.facebook.login.LoginManager of the Facebook SDK, which no registry here serves. No
// Facebook sign-in service is behind it: a sign-in it is asked for reports an error to the callback
// registered for it, unless a test's own call handed it a token for that sign-in.
package com.facebook.login;

import androidx.fragment.app.Fragment;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import java.util.Collection;

public class LoginManager {

    private static volatile LoginManager instance;

    private FacebookCallback<LoginResult> callback;

    private String grantedToken;

    /** A test's own call: the next sign-in succeeds with this token (once); without one it fails. */
    public void grantNextSignIn(String token) {
        grantedToken = token;
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
                }
            }
        }
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
    }

    public void logInWithReadPermissions(Fragment fragment, Collection<String> permissions) {
        FacebookCallback<LoginResult> current = callback;
        String token = grantedToken;
        grantedToken = null;
        if (current != null && token != null) {
            current.onSuccess(new LoginResult(new AccessToken(token)));
        } else if (current != null) {
            current.onError(new FacebookException("Facebook sign-in is not available in this build"));
        }
    }

    /** Sign-in whose result comes back through callbackManager: reported as logInWithReadPermissions above. */
    public void logInWithReadPermissions(Fragment fragment, CallbackManager callbackManager, Collection<String> permissions) {
        logInWithReadPermissions(fragment, permissions);
    }
}
