/*
 * Ends the hosting activity when the Facebook login dialog reports a result. The result bundle, or
 * an empty one when null, is copied into an Intent and returned with result code -1, which is
 * Activity.RESULT_OK.
 */
package app.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.FacebookException;

import kotlin.jvm.internal.Intrinsics;

public final class FacebookResultHandler implements FacebookLoginDialog.ResultCallback {

    public final FacebookLoginFragment fragment;

    public FacebookResultHandler(FacebookLoginFragment facebookLoginFragment) {
        this.fragment = facebookLoginFragment;
    }

    @Override
    public final void onResult(Bundle bundle, FacebookException facebookException) {
        FacebookLoginFragment loginFragment = this.fragment;
        int classInit = FacebookLoginFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(loginFragment, "this$0");
        Activity activity = loginFragment.getActivity();
        // When the fragment is no longer attached to an activity, the result is dropped and
        // nothing is finished.
        if (activity != null) {
            Intent intent = new Intent();
            if (bundle == null) {
                bundle = new Bundle();
            }
            intent.putExtras(bundle);
            activity.setResult(-1, intent);
            activity.finish();
        }
    }
}
