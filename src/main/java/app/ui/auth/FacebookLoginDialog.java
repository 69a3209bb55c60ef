package app.ui.auth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookException;

/**
 * The dialog in which the user signs in with Facebook. Its result, the sign-in values or the
 * error, goes to the {@link ResultCallback}. No Facebook sign-in service is served, so the only
 * result it gives is the one of cancel(): no values and an error.
 */
public class FacebookLoginDialog extends Dialog {

    public static final int CLASS_INIT = 0;

    public interface ResultCallback {
        void onResult(Bundle values, FacebookException error);
    }

    private ResultCallback resultCallback;

    public FacebookLoginDialog(Context context) {
        super(context);
        setOnCancelListener(new DialogCancelListener(this));
    }

    public void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }

    @Override
    public void cancel() {
        ResultCallback callback = resultCallback;
        // Reported once: the callback is cleared before it is called.
        resultCallback = null;
        if (callback != null) {
            callback.onResult(null, new FacebookException("Facebook sign-in was canceled"));
        }
        super.cancel();
    }
}
