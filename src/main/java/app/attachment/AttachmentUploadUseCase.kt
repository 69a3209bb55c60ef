/*
 * Uploads raw attachment bytes through the repository; BaseUseCase.applySchedulers wraps the
 * resulting stream with the schedulers taken from the facade.
 */
package app.attachment

import app.repository3.ApplicationRepository
import usecase.BaseUseCase
import schedulers.SchedulersFacade

class AttachmentUploadUseCase(
    private val _restDomainRepository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
): BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {
    fun upload(byteArray: ByteArray) = applySchedulers(_restDomainRepository.uploadAttachment(byteArray))
}
