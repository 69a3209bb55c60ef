package discussionusecase

import app.agenda.SessionsRepository
import usecase.BaseUseCase
import usecases.SendSessionDiscussionPostUseCase

/**
 * The send-question use case of a session's discussion as the merged click handler reads it: the
 * repository the question goes to and the schedulers of [SendSessionDiscussionPostUseCase].
 */
class SendAlreNorPostUseCase(useCase: SendSessionDiscussionPostUseCase) :
    BaseUseCase(useCase.subscribeScheduler, useCase.observeScheduler) {

    @JvmField
    val repository: SessionsRepository = useCase.repository
}
