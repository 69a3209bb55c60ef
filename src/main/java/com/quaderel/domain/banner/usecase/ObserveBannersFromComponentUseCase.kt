package com.quaderel.domain.banner.usecase

import app.agenda.BannersRepository
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.banner.model.BannerDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The banner shown on a component: the first stored banner that targets it, or a banner without
 * an image when none does (see isEmpty in app.speakers.nav). Emits again on each change.
 */
class ObserveBannersFromComponentUseCase(
    private val _bannersRepository: BannersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun observeBannersFromComponent(component: ComponentDomainModel): Observable<BannerDomainModel> =
        applySchedulers(
            _bannersRepository.observeBannersForComponent(component.id).map { banners ->
                banners.firstOrNull() ?: BannerDomainModel(
                    -1, AttachmentDomainModel(-1, null, url = null, mimeType = null, extension = null, width = null, height = null, size = null)
                )
            }
        )
}
