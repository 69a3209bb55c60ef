package app.user.usecase

import app.agenda.UserRepository
import app.attachment.AttachmentRestUseCase

import schedulers.SchedulersFacade

import base.BaseUseCase

/**
 * Only holds the repository and the attachment use case, and passes 2 as the third BaseUseCase
 * argument.
 */
class UserAttachmentsUseCase(
    val userRepository: UserRepository,
    val deleteAttachmentUseCase: AttachmentRestUseCase,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(
    backgroundScheduler = schedulersFacade.backgroundScheduler(),
    postExecutionScheduler = schedulersFacade.postExecutionScheduler(),
    2
)
