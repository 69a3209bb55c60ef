package dashboard

import app.dashboard.event.EventViewModel
import app.dashboard.event.MainEvent
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe

/**
 * Without a signed-in user there is nothing to log out: the dashboard goes straight to onboarding
 * (the sign-in flow), then the single emits true.
 */
open class LaunchOnboardingAction(
    private val viewModel: EventViewModel,
    private val kind: Int
) : SingleOnSubscribe<Boolean> {

    override fun subscribe(emitter: SingleEmitter<Boolean>) {
        viewModel.userIdEvents.postValue(MainEvent.Logout)
        emitter.onSuccess(true)
    }
}
