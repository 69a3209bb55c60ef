package auth;

import androidx.lifecycle.ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The screen sets onForgotPasswordFailed; a failed password reset request is handed to it.
 */
public class AuthViewModel extends ViewModel {

    public Function1<Throwable, Unit> onForgotPasswordFailed;
}
