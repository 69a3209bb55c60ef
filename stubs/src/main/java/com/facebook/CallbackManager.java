// Stands in for com.facebook.CallbackManager of the Facebook SDK, which no registry here serves: it
// hands an activity result on to the Facebook sign-in that started it.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {

    /** True when the result belonged to a Facebook request and was handled. */
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
