package app.socialmedia

import app.agenda.SocialMediaRepository
import app.schedulers.SchedulersFacade
import app.usecase.BaseUseCase
import bv.o_2

/**
 * Only the repository is stored; schedulers go straight to BaseUseCase.
 */
class GetSocialMediaNewsUseCase(
    private val _socialMediaRepository: SocialMediaRepository,
    schedulers: SchedulersFacade,
) : BaseUseCase(
    schedulers.ioScheduler(),
    schedulers.mainScheduler(),
) {

    fun getNews(body: GetSocialMediaNewsDomainBody): o_2<SocialMediaNewsMetaDomainModel> {
        // The result goes through BaseUseCase.execute, not straight from the repository.
        return execute(
            _socialMediaRepository.getNews(body),
        )
    }

}
