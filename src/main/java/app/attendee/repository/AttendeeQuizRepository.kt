/*
 * Implements QuizRepository over a Room database, an ApiService and five DAOs, which are imported
 * under the aliases AttendeeDao, AgendaDao, ComponentDao and EventDao plus QuizDao. Stored rows
 * are turned into domain models by DataModelMapper. Four Boolean checks wrap a helper built from
 * this repository and the request body, so the helper runs only on subscription. The one remote
 * fetch runs on the io scheduler and then asks Room's invalidation tracker to refresh queries on
 * QuizDB.
 */
package app.attendee.repository

import app.agenda.QuizRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import quizmodel.QuizIdDomainBody
import app.dispatch2.CallbackDispatcher
import app.mapper.ApiService
import app.quiz.QuizListItem
import app.results.QuizResultLoader
import app.callbacks2.FavoriteFilter
import app.callbacks2.SwitchedCallback
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.quiz.model.QuizResultDomainModel
import app.quiz.data.QuizQuestionsDao as AgendaDao
import app.quiz.data.QuizDao as AttendeeDao
import app.quiz.data.QuizAnswersDao as ComponentDao
import app.quiz.data.QuizResultDao as EventDao
import app.quiz.data.QuizDao
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource
import app.quiz.db.QuizResultDB
import io.reactivex.schedulers.Schedulers
import notifications.repository.EventPredicate
import quiz.DeleteQuizDomainBody
import quiz.DeleteQuizzesFromComponentDomainBody
import quiz.GetQuizResultDomainBody
import quiz.LoadQuizzesDomainBody
import quiz.ObserveQuizQuestionsDomainBody
import quiz.ObserveQuizzesDomainBody
import quiz.QuizQuestionDomainModel
import quiz.ResetQuizProgressDomainBody
import quiz.SaveQuizResponseDomainBody
import quiz.SubmitQuizDomainBody
import app.ui.auth.ReceiverCallback

/**
 * attendeeDao and quizDao share the QuizDao type: attendeeDao serves the component queries and
 * quizDao the quiz-id lookups.
 */
class AttendeeQuizRepository(
    @JvmField val database: RoomDB,
    val remoteDataSource: ApiService,
    @JvmField val attendeeDao: AttendeeDao,
    @JvmField
    val agendaDao: AgendaDao,
    @JvmField val componentDao: ComponentDao,
    @JvmField val quizDao: QuizDao,
    val eventDao: EventDao
) : QuizRepository {
    /**
     * Gives true when at least one row matches the component id; an empty list gives false.
     */
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        attendeeDao.getByComponentId(
            body.component.id
        ).map {
            it.isNotEmpty()
        }


    /**
     * The callable's result is dropped, so a successful run always yields true; an exception
     * thrown inside EventPredicate reaches the subscriber as onError.
     */
    override fun isEventFavourite(body: SaveQuizResponseDomainBody): Single<Boolean> =
        Single.fromCallable(EventPredicate(this, body, 1))
            .map {
                true
            }

    override fun observeComponentAttendees(body: ObserveQuizzesDomainBody): Observable<List<QuizListItem>> =
        attendeeDao.observeByComponentId(
            body.componentId,
            body.areCompleted,
            body.modeFilters
        ).map(DataModelMapper::mapAttendeeEntities)

    /**
     * Follows the pattern of isEventFavourite, with ReceiverCallback given 2.
     */
    override fun isEventAdmin(body: DeleteQuizzesFromComponentDomainBody): Single<Boolean> =
        Single.fromCallable(ReceiverCallback(this, body, 2))
            .map {
                true
            }

    /**
     * CallbackDispatcher sees the fetched items before the map runs, so the notification follows
     * it; the items are then discarded for true. A failed fetch errors and skips both steps.
     */
    override fun hasAttendeeRsvp(body: LoadQuizzesDomainBody): Single<Boolean> =
        remoteDataSource.fetchAgendaItems(
            body.eventId,
            body.componentId
        ).subscribeOn(Schedulers.io())
            .doOnSuccess(
                CallbackDispatcher(this, body, 12)
            ).map {
                // Room logs no write before a table's triggers exist, and a list observed while another
                // observer's triggers were still being made runs its first query without them: tell the
                // quiz lists (the completed tab's too) that the stored quizzes changed.
                database.invalidationTracker.notifyObserversByTableNames("QuizDB")
                true
            }

    /**
     * SwitchedCallback runs only after both DAO lookups succeed, and it builds the inner Single
     * that flatMap subscribes to. FavoriteFilter sees that result before it is mapped.
     */
    override fun getQuizResult(body: SubmitQuizDomainBody): Single<QuizResultDomainModel> =
        Single.zip(
            componentDao.getByQuizId(body.quizId),
            quizDao.getByQuizId(body.quizId),
            SwitchedCallback(this, body, 16)
        ).flatMap { it as SingleSource<QuizResultDB> }
            .doOnSuccess(
                FavoriteFilter(this, body, 14)
            ).map(DataModelMapper::mapQuizResult)

    /**
     * QuizResultLoader turns the stored result into the Single whose value is mapped.
     */
    override fun getQuizResults(body: GetQuizResultDomainBody): Single<QuizResultDomainModel> =
        eventDao.getByQuizId(body.quizId)
            .flatMap(QuizResultLoader(this, body, 2))
            .map(DataModelMapper::mapQuizResult)


    /**
     * Follows the pattern of isEventFavourite, with no extra argument.
     */
    override fun isSessionSaved(body: ResetQuizProgressDomainBody): Single<Boolean> =
        Single.fromCallable(SessionSavedPredicate(this, body))
            .map {
                true
            }


    /**
     * Follows the pattern of isEventFavourite, with ComponentFavouritePredicate given 0.
     */
    override fun isComponentFavourite(body: DeleteQuizDomainBody): Single<Boolean> =
        Single.fromCallable(ComponentFavouritePredicate(this, body, 0))
            .map {
                true
            }

    override fun observeAttendees(body: ObserveQuizQuestionsDomainBody): Observable<List<QuizQuestionDomainModel>> =
        agendaDao.observeByQuizId(body.quizId)
            .map(DataModelMapper::mapAttendees)

    /**
     * Wraps the single id in a list so the batch lookup can be reused, and maps each row with 0 as
     * the second argument.
     */
    override fun getQuiz(body: QuizIdDomainBody): Single<List<quiz.QuizDomainModel>> =
        quizDao.getQuizzesByIds(listOf(body.quizId))
            .map { quizzes -> quizzes.map { DataModelMapper.mapQuiz(it, 0) } }

    /** The server calls, as the merged quiz-result step reaches them. */
    @JvmField
    val dataStore: ApiService = remoteDataSource
}
