package app.notifications

import app.repository3.ApplicationRepository
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Sends this device's Firebase messaging token to the server, so that pushes reach the signed-in
 * user. ApplicationRepository.deleteItem(token) is the call that registers the token.
 */
class SendFCMRegistrationTokenUseCase(
    val repository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    fun buildUseCaseSingle(): Single<Boolean> = applySchedulers(
        Single.create<String> { emitter ->
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { emitter.onSuccess(it) }
                .addOnFailureListener { emitter.onError(it) }
        }.flatMap { repository.deleteItem(it) }
    )
}
