/*
 * Room DAO that streams the summary row whose id is the session id; Room emits again whenever that
 * table changes.
 */
package app.database.dao

import androidx.room.Dao
import androidx.room.Query
import dao.BaseDao
import io.reactivex.Observable
import session.db.SessionRatingModel

/**
 * The stored average rating of each agenda session.
 */
@Dao
abstract class RatingSummaryDao : BaseDao<SessionRatingModel>() {

    @Query("SELECT * FROM SessionRatingModel WHERE id = :sessionId")
    abstract fun observeRatingSummary(sessionId: Int): Observable<SessionRatingModel>
}
