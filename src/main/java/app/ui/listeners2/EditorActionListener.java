/*
 * Handles the keyboard's editor action for one of three forms, picked by the mode given at
 * construction. Mode 0 submits the login form, mode 1 submits the change-email form, and any other
 * mode submits the change-password form. Only action code 6 triggers a submit, and the key event
 * itself is never read.
 */
package app.ui.listeners2;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.quaderel.app.ui.global.authorize.login.LoginFragment;
import com.quaderel.app.ui.global.settings.email.ChangeEmailFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    /**
     * Must be the fragment type that matches the mode: LoginFragment for 0, ChangeEmailFragment
     * for 1, and ChangePasswordFragment otherwise. A mismatch throws ClassCastException on the
     * first action.
     */
    public final Object fragment;
    public final int switch$;

    public EditorActionListener(Fragment fragment, int i) {

        switch$ = i;
        this.fragment = fragment;

    }

    /**
     * Returns true once it has submitted the form, which tells the text view the action was
     * consumed. For any other action code, such as 5, it returns false so the default handling
     * still runs.
     */
    public final boolean onEditorAction(TextView textView, int i, KeyEvent event) {

        int mode = switch$;
        Number number = null;
        boolean handled = false;
        switch (mode) {
            case 0:
                LoginFragment this$0 = (LoginFragment) fragment;
                int loginRequestCode = LoginFragment.requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(this$0, "this$0");
                Number loginAction = Integer.valueOf(i);
                loginAction.intValue();
                // 6 is EditorInfo.IME_ACTION_DONE
                if (i == 6) {
                    number = loginAction;
                }
                // number is non-null only when the action was 6, so this branch runs
                // attemptLogin() once per done action and returns before reaching the shared false
                // result.
                if (number != null) {
                    number.intValue();
                    this$0.attemptLogin();
                    return true;
                }
                break;
            case 1:
                ChangeEmailFragment emailFragment = (ChangeEmailFragment) fragment;
                int emailRequestCode = ChangeEmailFragment.requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emailFragment, "this$0");
                Number emailAction = Integer.valueOf(i);
                emailAction.intValue();
                if (i == 6) {
                    number = emailAction;
                }
                if (number != null) {
                    number.intValue();
                    emailFragment.submitChangeEmail();
                    return true;
                }
                break;
            default:
                ChangePasswordFragment passwordFragment = (ChangePasswordFragment) fragment;
                int passwordRequestCode = ChangePasswordFragment.requestCode;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(passwordFragment, "this$0");
                Number passwordAction = Integer.valueOf(i);
                passwordAction.intValue();
                if (i == 6) {
                    number = passwordAction;
                }
                if (number != null) {
                    number.intValue();
                    passwordFragment.submit();
                    return true;
                }
                break;
        }
        return handled;

    }

}
