// Stands in for com.facebook.login.LoginClient of the Facebook SDK, which no registry here serves:
// only its Request, the sign-in request that a login method handler works on.
package com.facebook.login;

public final class LoginClient {

    public static final class Request {

        private final String applicationId;

        public Request(String applicationId) {
            this.applicationId = applicationId;
        }

        public String getApplicationId() {
            return applicationId;
        }
    }
}
