package videocall

import app.repository3.ApplicationRepository
import io.reactivex.Single
import request.JoinVideoCallWithUserDomainBody
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Tells the server that the current user joins a video call with another user.
 */
class JoinVideoCallWithUserUseCase(val repository: ApplicationRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}

/** The call with the user named in [body]; ApplicationRepository names it addComponent. */
fun ApplicationRepository.joinVideoCallWithUser(body: JoinVideoCallWithUserDomainBody): Single<Boolean> =
    addComponent(body)
