package socialmedia

import app.agenda.SocialMediaRepository
import io.reactivex.Scheduler
import usecase.BaseUseCase

/**
 * Loads a component's social media channels from the server and stores them. The merged Java
 * consumers (app/ui/rx/ComponentLoadConsumer) read the [repository] and schedule its call
 * themselves; app.socialmedia.ObserveSocialMediaNewsUseCase is this use case.
 */
abstract class LoadSocialMediaChannelsUseCase(
    @JvmField val repository: SocialMediaRepository,
    subscribeScheduler: Scheduler,
    observeScheduler: Scheduler
) : BaseUseCase(subscribeScheduler, observeScheduler)
