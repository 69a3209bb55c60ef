package com.quaderel.domain.tag.usecase

import app.agenda.UserRepository
import app.data.dao2.FlagDao
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import io.reactivex.Single
import request.UpdateMyProfileDomainBody
import schedulers.SchedulersFacade
import usecase.BaseUseCase
import usertags.UpdateUserEventTagsDomainBody

/**
 * Saves the tags the user picked for an event: the tag picker reads the signed-in user from
 * [repository] and then hands it to [updateTags]; a saved event is recorded as checked in
 * [eventTagPickerPreferencesRepository], so its picker is not offered again.
 */
class UpdateUserEventTagsUseCase(
    @JvmField val repository: UserRepository,
    schedulers: SchedulersFacade,
    private val eventTagPickerPreferencesRepository: FlagDao
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    companion object {
        /**
         * The profile of the signed-in [currentUser] keeps its tags of the other events and takes
         * the body's tags for the body's event; emits true once it is saved (and recorded), false
         * when no user is signed in.
         */
        @JvmStatic
        fun updateTags(
            useCase: UpdateUserEventTagsUseCase,
            body: UpdateUserEventTagsDomainBody,
            currentUser: Optional<*>
        ): Single<Boolean> {
            val user = currentUser.value as UserDomainModel? ?: return Single.just(false)
            val tagIds = user.profileTags.orEmpty().filter { it.eventId != body.eventId }.map { it.id } + body.tags.map { it.id }
            return useCase.repository.updateMyProfile(UpdateMyProfileDomainBody(user, tagIds)).map {
                useCase.eventTagPickerPreferencesRepository.save(body.eventId)
                true
            }
        }
    }
}
