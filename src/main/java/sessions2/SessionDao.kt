package sessions2

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import io.reactivex.Observable
import io.reactivex.Single

import dao.BaseDao

import app.privario.db.PrivaRioPhotoDb
import app.privario.db.PrivaRioPhotoWithUserDb

/**
 * The photo booth's photos. The queries by eventComponentId are scoped to a single event component;
 * pagedSessions, deleteSession and setSessionFlag work on one photo, updateSessionIds on listed ones.
 */
@Dao
abstract class SessionDao : BaseDao<PrivaRioPhotoDb>() {

    @Transaction
    @Query("SELECT * FROM PrivaRioPhotoDb WHERE id = :photoId")
    abstract fun pagedSessions(photoId: Int): Single<List<PrivaRioPhotoWithUserDb>>

    @Query("SELECT * FROM PrivaRioPhotoDb WHERE componentId = :eventComponentId ORDER BY createdAt DESC")
    abstract fun observeSessions(eventComponentId: Int): Observable<List<PrivaRioPhotoDb>>

    @Query("SELECT id FROM PrivaRioPhotoDb WHERE componentId = :eventComponentId AND createdAt < :lastTimestamp ORDER BY createdAt DESC LIMIT :maxLimit")
    abstract fun sessionIdsInRange(
        eventComponentId: Int, lastTimestamp: Long, maxLimit: Int
    ): List<Int>

    @Transaction
    @Query("SELECT * FROM PrivaRioPhotoDb WHERE componentId = :eventComponentId ORDER BY createdAt DESC")
    abstract fun sessionsDataSourceFactory(eventComponentId: Int): DataSource.Factory<Int, PrivaRioPhotoWithUserDb>

    @Query("DELETE FROM PrivaRioPhotoDb WHERE id = :photoId")
    abstract fun deleteSession(photoId: Int)

    @Query("DELETE FROM PrivaRioPhotoDb WHERE id IN (:ids)")
    abstract fun updateSessionIds(ids: List<Int>)

    @Query("UPDATE PrivaRioPhotoDb SET isLiked = :isLiked, likesCount = :likesCount WHERE id = :photoId")
    abstract fun setSessionFlag(
        photoId: Int, isLiked: Boolean, likesCount: Int
    )

    /** The merged callbacks' name for [deleteSession]: deletes the stored photo with this id. */
    open fun deletePhoto(photoId: Int) {
        deleteSession(photoId)
    }

    /** The merged photo store step's name for [sessionIdsInRange]: the component's stored photo ids older than the timestamp. */
    open fun findIds(eventComponentId: Int, lastTimestamp: Long, maxLimit: Int): List<Int> =
        sessionIdsInRange(eventComponentId, lastTimestamp, maxLimit)

    /** The merged photo store step's name for [updateSessionIds]: deletes the stored photos with these ids. */
    open fun deleteByIds(ids: List<Int>) {
        updateSessionIds(ids)
    }
}
