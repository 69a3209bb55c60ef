package logout;

import app.logout.LogOutUserUseCase;
import io.reactivex.functions.Action;

/**
 * Runs after the stored user data is cleared: drops the login session and cancels the scheduled
 * work, as a logout does.
 */
public final class ClearSessionAction implements Action {

    private final LogOutUserUseCase logOutUserUseCase;

    public ClearSessionAction(LogOutUserUseCase logOutUserUseCase) {
        this.logOutUserUseCase = logOutUserUseCase;
    }

    @Override
    public void run() {
        logOutUserUseCase.authorizationRepository.clearLoginSession();
        logOutUserUseCase.workRepository.cancelAllWork();
    }
}
