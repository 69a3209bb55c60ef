// Stands in for com.facebook.AccessToken of the Facebook SDK, which no registry here serves: the token
// that a Facebook sign-in hands out.
package com.facebook;

public final class AccessToken {

    private final String token;

    public AccessToken(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
