package com.quaderel.domain.speakers.usecase

import app.agenda.SpeakersRepository
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.Observable
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * The stored speakers, narrowed to a session's or a company's speakers when that id is given;
 * emits again on each change of the stored data.
 */
class ObserveSpeakersUseCase(
    private val _speakersRepository: SpeakersRepository,
    schedulers: SchedulersFacade
) : BaseUseCase(schedulers.subscribeScheduler(), schedulers.observeScheduler()) {

    fun observeSpeakers(sessionId: Int?, companyId: Int?): Observable<List<SpeakerDomainModel>> =
        applySchedulers(_speakersRepository.observeSpeakers(sessionId, companyId))
}
