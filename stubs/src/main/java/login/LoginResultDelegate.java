// Stands in for the Facebook SDK's login delegate that starts the sign-in activity through an
// activity-result launcher (androidx.activity 1.2's, which this build's 1.1.0 lacks); the SDK is not
// served here (see com.facebook.login.LoginManager). It holds what MultiActionListener's
// onActivityResult reads: the handler the result goes to and the slot of the one-shot launcher.
package login;

import android.content.Intent;

import com.facebook.CallbackManager;

public final class LoginResultDelegate {

    /** Hands a sign-in activity's result on to the Facebook callbacks. */
    public interface ResultHandler {
        boolean onResult(int requestCode, int resultCode, Intent data);
    }

    public final ResultHandler resultHandler;

    public LoginResultDelegate(CallbackManager callbackManager) {
        this.resultHandler = callbackManager::onActivityResult;
    }

    /** A launcher registered for one sign-in's activity result. */
    public interface Launcher {
        void unregister();
    }

    /** The launcher registered for one sign-in; cleared once its result has come. */
    public static final class LauncherSlot {
        public Launcher launcher;
    }
}
