package fcm

import app.repository3.ApplicationRepository
import io.reactivex.Single
import schedulers.SchedulersFacade
import subscribe.OnSubscribeAction
import usecase.BaseUseCase

/**
 * Sends this device's Firebase messaging token to the server, so that pushes reach the signed-in
 * user. ApplicationRepository.sendRegistrationToken(token) is the call that registers the token.
 */
open class SendFCMRegistrationTokenUseCase(
    @JvmField val repository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** The argument order of the merged providers. */
    constructor(schedulersFacade: SchedulersFacade, repository: ApplicationRepository) : this(repository, schedulersFacade)

    fun buildUseCaseSingle(): Single<Boolean> = applySchedulers(
        Single.create<String> { emitter -> OnSubscribeAction(this, OnSubscribeAction.REGISTRATION_TOKEN).subscribe(emitter) }
            .flatMap { token -> repository.sendRegistrationToken(token) }
    )
}
