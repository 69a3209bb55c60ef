// Stands in for com.facebook.FacebookCallback of the Facebook SDK, which no registry here serves: what
// a Facebook sign-in reports back to the screen that started it.
package com.facebook;

public interface FacebookCallback<RESULT> {

    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}
