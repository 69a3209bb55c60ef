package cache

import checkin.CheckInUserDB
import checkin.PagedCheckInUsersDB
import checkinrequest.CheckInUsersParams
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The check-in users fetched while the app runs, kept in memory by user id. A user saved again
 * replaces the stored one, so observers always see its latest check-in state.
 */
class UserCache {

    private val users = LinkedHashMap<String, CheckInUserDB>()
    private val settings = HashMap<CheckInUsersParams, PagedCheckInUsersDB>()
    private val usersSubject = BehaviorSubject.createDefault<List<CheckInUserDB>>(emptyList())

    @Synchronized
    fun saveUser(user: CheckInUserDB) {
        users[user.id] = user
        usersSubject.onNext(users.values.toList())
    }

    /** Emits the stored users at once and again after every save. */
    fun observeUsers(): Observable<List<CheckInUserDB>> = usersSubject

    /** Keeps the page under its request params and stores the page's users. */
    @Synchronized
    fun saveSettings(params: CheckInUsersParams, page: PagedCheckInUsersDB) {
        settings[params] = page
        page.users.forEach { users[it.id] = it }
        usersSubject.onNext(users.values.toList())
    }
}
