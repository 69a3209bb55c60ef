/*
 * Syncs the attendances of a ScheduleUpdateWrapper and yields a Single<Boolean>. When
 * wrapper.userId is set, execute sends them through the send use case's repository, recovers a
 * failure with the Single from ChainStepFunction, and flat-maps the outcome with
 * ReactiveCaseFunction. When userId is null, it saves them through the save use case's schedule
 * repository and flat-maps with SwitchingFunction. Each inner call goes through its own use case's
 * applySchedulers, and the whole chain goes through this one's. The reminder use case is exposed
 * under two field names that refer to the same instance.
 */
package app.sessions

import app.mapping3.ReactiveCaseFunction
import app.ui.rx.ChainStepFunction
import attendance.SaveAttendancesUseCase
import attendance.SendSessionsAttendancesUseCase
import attendancesoffline.OfflineAttendancesUseCase
import com.quaderel.app.common.work.worker.SwitchingFunction
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.internal.operators.single.SingleFlatMap
import io.reactivex.internal.operators.single.SingleResumeNext
import app.scheduleupdate.ScheduleUpdateWrapper
import schedulers.SchedulersFacade
import usecase.BaseUseCase

class SyncAttendancesUseCase(
    facade: SchedulersFacade,
    val _sendSessionsAttendancesUseCase: SendSessionsAttendancesUseCase,
    val _saveAttendancesAndChangeMyScheduleLocallyUseCase: SaveAttendancesUseCase,
    val _updateRemindersForAgendaSessionsUseCase: UpdateRemindersForAgendaSessionsUseCase,
    @JvmField val offlineAttendancesUseCase: OfflineAttendancesUseCase
) : BaseUseCase(facade.subscribeScheduler(), facade.observeScheduler()) {

    /** Applies the changes to the reminders once they have been sent or kept offline. */
    @JvmField val sendScheduleUpdatesUseCase = _updateRemindersForAgendaSessionsUseCase

    /** Applies the locally saved changes to the reminders. */
    @JvmField val updateRemindersUseCase = _updateRemindersForAgendaSessionsUseCase

    /** Sends the attendances when a session id is set, otherwise saves them locally. */
    fun execute(wrapper: ScheduleUpdateWrapper): Single<Boolean> =
        applySchedulers(
            if (wrapper.userId != null) {
                // SingleResumeNext acts as onErrorResumeNext: a send error is replaced by the
                // Single that ChainStepFunction builds from this use case and the wrapper.
                // SingleFlatMap then hands either result to ReactiveCaseFunction.
                SingleFlatMap(
                    SingleResumeNext(
                        _sendSessionsAttendancesUseCase.applySchedulers(
                            _sendSessionsAttendancesUseCase.attendancesRepository
                                .sendAttendances(wrapper.eventId, wrapper.items)
                        ),
                        ChainStepFunction(this, wrapper, 5) as Function<Throwable, Single<Any>>
                    ),
                    ReactiveCaseFunction(this, 11) as Function<Any, Single<Boolean>>
                )
            } else {
                // No error recovery is applied here, so a failed local save fails the returned
                // Single.
                SingleFlatMap(
                    _saveAttendancesAndChangeMyScheduleLocallyUseCase.applySchedulers(
                        _saveAttendancesAndChangeMyScheduleLocallyUseCase.scheduleRepository
                            .saveAttendances(wrapper)
                    ),
                    SwitchingFunction(this, 9) as Function<Any, Single<Boolean>>
                )
            }
        )
}
