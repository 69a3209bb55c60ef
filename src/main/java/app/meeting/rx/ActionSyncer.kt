package app.meeting.rx

import androidx.room.InvalidationTracker
import app.agenda.UserRepository
import app.mapper.ApiService
import app.session.SessionStore
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.user.UserDomainModel
import common.Optional
import countries.CountryState
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import request.UpdateMyProfileDomainBody
import storage.StorageRepository
import user.User

/**
 * Keeps the signed-in user's row in the session store and the id of that user in the stored
 * preferences, so the row can be loaded again by the saved id. As the app's [UserRepository] it
 * reads users from the server (current_user, user/{token}), stores each row it receives, and
 * observes the stored rows, so a saved profile update reaches every observer.
 */
class ActionSyncer(
    @JvmField val sessionStore: SessionStore,
    @JvmField val preferences: StorageRepository,
    private val apiService: ApiService,
    private val database: RoomDB
) : UserRepository, app.agenda.AttachmentsRepository {

    /** The stored row of the signed-in user, now and after every change to the User table. */
    override fun observeCurrentUser(): Observable<UserDomainModel> =
        observeStored { preferences.getCurrentId()?.let(sessionStore::load) }

    /**
     * The signed-in user from the server, stored as the current user; when the server can't be
     * reached, the stored row (an empty Optional when there is none).
     */
    override fun getCurrentUser(): Single<Optional<UserDomainModel>> =
        apiService.fetchCurrentConfig()
            .doOnSuccess(::saveCurrentUser)
            .map { Optional.of(DataModelMapper.toUserDomainModel(it)) }
            .onErrorResumeNext { error: Throwable ->
                loadStored { preferences.getCurrentId()?.let(sessionStore::load) }
                    .map { Optional.of(it) }
                    .switchIfEmpty(Single.just(Optional.empty()))
            }

    /** The stored row of this user, refreshed once from the server while observed. */
    override fun observeUser(userId: String): Observable<UserDomainModel> =
        observeStored { sessionStore.load(userId) }
            .mergeWith(apiService.fetchCompanyByCode(userId).doOnSuccess { sessionStore.insert(it.user) }.ignoreElement())

    override fun isFriend(userId: String): Single<Boolean> =
        apiService.fetchCompanyByCode(userId).map { it.isFriend }

    /** Sends the profile (PUT current_user) and stores the user the server returns. */
    override fun updateMyProfile(profile: UpdateMyProfileDomainBody?): Single<CountryState> =
        Single.defer { apiService.fetchSessionRatings(profile!!) }
            .doOnSuccess(::saveCurrentUser)
            .map { CountryState.Idle }

    /** The row is stored before its id is saved as the current one. */
    private fun saveCurrentUser(user: User) {
        sessionStore.insert(user)
        preferences.setCurrentId(user.id)
    }

    private fun loadStored(load: () -> User?): Maybe<UserDomainModel> =
        Maybe.fromCallable<User> { load() }.map { DataModelMapper.toUserDomainModel(it) }

    /** Loads the row on subscription and again each time Room reports the User table changed. */
    private fun observeStored(load: () -> User?): Observable<UserDomainModel> =
        Observable.create<Unit> { emitter ->
            val observer = object : InvalidationTracker.Observer(USER_TABLE) {
                override fun onInvalidated(tables: MutableSet<String>) = emitter.onNext(Unit)
            }
            database.invalidationTracker.addObserver(observer)
            emitter.setCancellable { database.invalidationTracker.removeObserver(observer) }
            emitter.onNext(Unit)
        }.concatMapMaybe { loadStored(load) }

    private companion object {
        const val USER_TABLE = "User"
    }
}
