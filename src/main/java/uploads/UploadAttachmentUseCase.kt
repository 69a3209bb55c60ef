package uploads

import app.repository3.ApplicationRepository
import com.quaderel.domain.attachment.AttachmentDomainModel
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Uploads an attachment through [repository]; the upload runs on the subscribe scheduler and its
 * result arrives on the observe scheduler.
 */
class UploadAttachmentUseCase(
    @JvmField val repository: ApplicationRepository,
    schedulersFacade: SchedulersFacade
) : BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler()) {

    /** The order app/wiring/SwitchProvider kind 24 passes them in. */
    constructor(schedulersFacade: SchedulersFacade, repository: repository.AttachmentsRepository) :
        this(repository, schedulersFacade)

    fun execute(upload: Single<AttachmentDomainModel>): Single<AttachmentDomainModel> = applySchedulers(upload)
}
