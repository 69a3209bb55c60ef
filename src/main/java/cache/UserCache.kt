package cache

import checkin.CheckInUserDB
import dao.BaseDao
import checkin.PagedCheckInUsersDB
import checkinrequest.CheckInUsersParams
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

/**
 * The check-in users fetched while the app runs, kept in memory by user id. A user saved again
 * replaces the stored one, so observers always see its latest check-in state.
 */
class UserCache : BaseDao<CheckInUserDB>() {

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

    // The cache as the app's DAOs write (the merged check-in step inserts each emitted user):
    // a row's key is its user id, and a row id is the user's place in the cache.

    @Synchronized
    override fun insert(item: CheckInUserDB): Long {
        saveUser(item)
        return users.keys.indexOf(item.id).toLong()
    }

    override fun insert(items: List<CheckInUserDB>): List<Long> = items.map { insert(it) }

    override fun insertAll(items: List<CheckInUserDB>): List<Long> = insert(items)

    override fun update(item: CheckInUserDB) = saveUser(item)

    @Synchronized
    override fun delete(item: CheckInUserDB) {
        users.remove(item.id)
        usersSubject.onNext(users.values.toList())
    }

    override fun delete(items: List<CheckInUserDB>) = items.forEach { delete(it) }
}
