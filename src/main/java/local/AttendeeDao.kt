package local

import androidx.room.Dao
import androidx.room.Query
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.user.UserDomainModel
import io.reactivex.Observable
import user.User

/**
 * The stored attendees: the users joined to an event (EventUserJoin), to a component
 * (ComponentUserJoin) or to an agenda session through its attendance (SessionAttendance).
 */
@Dao
abstract class AttendeeDao {

    /**
     * The inner join returns only users with a join row for this eventId, and a user with two such
     * rows comes back twice.
     */
    @Query("SELECT User.* FROM User INNER JOIN EventUserJoin ON EventUserJoin.userId = User.id WHERE EventUserJoin.eventId = :eventId")
    abstract fun observeEventUsers(eventId: Int): Observable<List<User>>

    @Query("SELECT User.* FROM User INNER JOIN ComponentUserJoin ON ComponentUserJoin.userId = User.id WHERE ComponentUserJoin.componentId = :componentId")
    abstract fun observeComponentUsers(componentId: Int): Observable<List<User>>

    @Query("SELECT User.* FROM User INNER JOIN SessionAttendance ON SessionAttendance.userId = User.id WHERE SessionAttendance.agendaSessionId = :sessionId")
    abstract fun observeSessionUsers(sessionId: Int): Observable<List<User>>

    fun getAttendeesByEvent(eventId: Int): Observable<List<UserDomainModel>> = observeEventUsers(eventId).map(::toDomain)

    fun getAttendeesByComponent(componentId: Int): Observable<List<UserDomainModel>> = observeComponentUsers(componentId).map(::toDomain)

    fun getAttendeesBySession(sessionId: Int): Observable<List<UserDomainModel>> = observeSessionUsers(sessionId).map(::toDomain)

    /**
     * Keeps the row order; an empty list maps to an empty list.
     */
    private fun toDomain(users: List<User>): List<UserDomainModel> = users.map { DataModelMapper.toUserDomainModel(it) }
}
