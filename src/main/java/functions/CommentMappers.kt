package functions

import app.data.repository.FeedItemMapper
import com.quaderel.data.mapper.DataModelMapper
import comment.CommentDomainModel
import feedentity.BralaVoCommentWithUserDB
import io.reactivex.functions.Function

/**
 * Maps the stored form of a page of feed-wall comments to the domain comments (ActionDispatcher
 * kind 5); each comment goes through FeedItemMapper kind 1.
 */
enum class CommentMappers : Function<List<BralaVoCommentWithUserDB>, List<CommentDomainModel>> {
    DEFAULT;

    override fun apply(comments: List<BralaVoCommentWithUserDB>): List<CommentDomainModel> {
        val mapper = FeedItemMapper(DataModelMapper, 1)
        return comments.map { mapper.apply(it) as CommentDomainModel }
    }
}
