package app.user.usecase

import app.agenda.UserRepository
import app.attachment.AttachmentRestUseCase

import schedulers.SchedulersFacade

import usecase.BaseUseCase

/**
 * Only holds the repository and the attachment use case, and passes the facade schedulers to
 * BaseUseCase.
 */
class UserAttachmentsUseCase(
    @JvmField
    val userRepository: UserRepository,
    val deleteAttachmentUseCase: AttachmentRestUseCase,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    subscribeScheduler = schedulersFacade.subscribeScheduler(),
    observeScheduler = schedulersFacade.observeScheduler()
)
