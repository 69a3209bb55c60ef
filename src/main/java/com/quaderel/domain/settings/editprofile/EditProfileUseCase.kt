package com.quaderel.domain.settings.editprofile

import app.event.usecase.DeleteEventsUseCase

/**
 * After signing in, brings the events stored on this device to the user's account: the merged
 * step (ReactiveCaseFunction case 15) hands the stored event ids to [eventRepository], which
 * attends them on the server and drops those the server refuses.
 */
class EditProfileUseCase(
    @JvmField val eventRepository: DeleteEventsUseCase
)
