package app.database.dao

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import app.alrenor.DeleteAgendaSessionQuestionDomainBody
import app.alrenor.LoadAlreNorPostsDomainBody
import dao.BaseDao
import session.db.AlreNorPostModel
import session.db.RequestState

/**
 * The stored Q&A posts of the agenda sessions, paged with their authors.
 */
@Dao
abstract class PagedSessionDao : BaseDao<AlreNorPostModel>() {

    /** Most recent first. */
    @Transaction
    @Query("SELECT * FROM AlreNorPostModel WHERE agendaSessionId = :sessionId ORDER BY createdAtTimestamp DESC")
    abstract fun getPostsForIdleSort(sessionId: Int): DataSource.Factory<Int, RequestState>

    /** Most liked first, then most recent. */
    @Transaction
    @Query("SELECT * FROM AlreNorPostModel WHERE agendaSessionId = :sessionId ORDER BY likesCount DESC, createdAtTimestamp DESC")
    abstract fun getPostsForPostedSort(sessionId: Int): DataSource.Factory<Int, RequestState>

    @Query("DELETE FROM AlreNorPostModel WHERE agendaSessionId = :sessionId")
    abstract fun deletePostsOfSession(sessionId: Int)

    /** Replaces the session's stored posts with the loaded ones. */
    @Transaction
    open fun insertPosts(body: LoadAlreNorPostsDomainBody, posts: List<RequestState>) {
        deletePostsOfSession(body.sessionId)
        insert(posts.map { it.post })
    }

    open fun insertPost(post: RequestState) = insert(post.post)

    /** Sets the like flag and moves the count by one in the same direction. */
    @Query("UPDATE AlreNorPostModel SET isLiked = :isLiked, likesCount = likesCount + (CASE WHEN :isLiked THEN 1 ELSE -1 END) WHERE id = :postId AND isLiked != :isLiked")
    abstract fun updateLikeStatus(postId: Int, isLiked: Boolean)

    /** Sets the like flag and the like count that the server gave back for it (MultiActionListener case 9). */
    @Query("UPDATE AlreNorPostModel SET isLiked = :isLiked, likesCount = :likesCount WHERE id = :postId")
    abstract fun updateLikeStatus(postId: Int, isLiked: Boolean, likesCount: Int)

    @Query("UPDATE AlreNorPostModel SET likesCount = :likesCount WHERE id = :postId")
    abstract fun updatePost(postId: Int, likesCount: Int)

    @Query("DELETE FROM AlreNorPostModel WHERE id = :postId")
    abstract fun deletePost(postId: Int)

    open fun deleteQuestion(body: DeleteAgendaSessionQuestionDomainBody) = deletePost(body.agendaSessionQuestionId)

    /** Deletes every stored post of the session, as the merged Java post sync calls it. */
    open fun deleteBySessionId(sessionId: Int) = deletePostsOfSession(sessionId)

    /** Sets a post's like flag, moving its like count with it (the failed like request's rollback). */
    open fun setPostLiked(postId: Int, isLiked: Boolean) = updateLikeStatus(postId, isLiked)

    /** Deletes the stored question with this id, once the server has deleted it. */
    open fun deleteAgendaSessionQuestion(questionId: Int) = deletePost(questionId)
}
