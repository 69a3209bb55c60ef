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

    fun execute(upload: Single<AttachmentDomainModel>): Single<AttachmentDomainModel> = applySchedulers(upload)
}
