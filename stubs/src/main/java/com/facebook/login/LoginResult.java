// Stands in for com.facebook.login.LoginResult of the Facebook SDK, which no registry here serves: the
// outcome of a successful Facebook sign-in.
package com.facebook.login;

import com.facebook.AccessToken;

public final class LoginResult {

    private final AccessToken accessToken;

    public LoginResult(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken getAccessToken() {
        return accessToken;
    }
}
