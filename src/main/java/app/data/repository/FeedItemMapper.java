/*
 * Maps one joined database row to a domain model, and the type fixed at construction picks the
 * kind of row: 0 takes a post with its optional user, 1 takes a comment with its user, and any
 * other value takes a social media news item with its title and optional attachment. Users are
 * converted through the shared DataModelMapper.INSTANCE with a null second argument. Only the type
 * is kept between calls, so one instance can map any number of rows.
 */
package app.data.repository;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.domain.attachment.AttachmentDomainModel;
import com.quaderel.domain.socialmedia.SocialMediaNewsType;
import com.quaderel.domain.user.UserDomainModel;

import attachment.AttachmentEntity;
import comment.CommentDomainModel;
import discussion.AlreNorPostDomainModel;
import feedentity.BralaVoCommentDB;
import feedentity.BralaVoCommentWithUserDB;
import app.socialmedia.SocialMediaNewsDomainModel;
import session.db.RequestState;
import session.db.AlreNorPostModel;
import socialmedia.SocialMediaNewsModel;
import socialmedia.SocialMediaNewsWithTitle;
import user.User;

public final class FeedItemMapper implements androidx.arch.core.util.Function {
    /**
     * Selects the branch in apply. The object passed to apply must be the row type of that branch,
     * or its cast throws ClassCastException.
     */
    public final int type;

    public FeedItemMapper(DataModelMapper dataModelMapper, int type) {
        this.type = type;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.type) {
            case 0:
                RequestState requestState = (RequestState) obj;
                // A null row is rejected with an exception here, before any field is read.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestState, "alreNorPostWithUserDB");
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                AlreNorPostModel alreNorPostModel = requestState.post;
                int postId = alreNorPostModel.id;
                long createdAtTimestamp = alreNorPostModel.createdAtTimestamp;
                String message = alreNorPostModel.message;
                User user = requestState.user;
                // A post whose user is null still maps, with a null author. The comment branch
                // below has no such check and passes its user straight to the mapper.
                UserDomainModel author = user == null ? null : dataModelMapper.toUserDomainModel(user, null);
                AlreNorPostModel alreNorPostModel2 = requestState.post;
                return new AlreNorPostDomainModel(postId, message, createdAtTimestamp, author, alreNorPostModel2.likesCount, alreNorPostModel2.isLiked);
            case 1:
                BralaVoCommentWithUserDB commentWithUser = (BralaVoCommentWithUserDB) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(commentWithUser, "commentWithUser");
                int commentId = commentWithUser.comment.id;
                DataModelMapper dataModelMapper2 = DataModelMapper.INSTANCE;
                UserDomainModel commentAuthor = dataModelMapper2.toUserDomainModel(commentWithUser.user, null);
                BralaVoCommentDB commentEntity = commentWithUser.comment;
                return new CommentDomainModel(commentId, commentEntity.threadId, commentAuthor, commentEntity.message, commentEntity.createdAtTimestamp, commentEntity.updatedAtTimestamp, commentEntity.isFetchedFromRemote);
            default:
                SocialMediaNewsWithTitle socialMediaNewsWithTitle = (SocialMediaNewsWithTitle) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(socialMediaNewsWithTitle, "newsWithTitle");
                int newsId = socialMediaNewsWithTitle.news.id;
                String title = socialMediaNewsWithTitle.title.name;
                String content = socialMediaNewsWithTitle.news.content;
                String url = socialMediaNewsWithTitle.news.url;
                String typeValue = socialMediaNewsWithTitle.news.typeValue;
                // The stored type string must be non-null, and it is checked before the lookup.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeValue, "value");
                // Resolve the news type from its stored value
                SocialMediaNewsType newsType = null;
                // Scans the SocialMediaNewsType constants in declaration order and compares each
                // getValue() with the stored string by equals. The first match is taken and the
                // loop stops.
                for (SocialMediaNewsType candidate : SocialMediaNewsType.values()) {
                    if (kotlin.jvm.internal.Intrinsics.areEqual(candidate.getValue(), typeValue)) {
                        newsType = candidate;
                        break;
                    }
                }
                // A string that matches no constant fails the whole row with
                // IllegalArgumentException instead of falling back to a default type.
                if (newsType == null) {
                    throw new IllegalArgumentException("Unknown SocialMediaNewsType value!");
                }
                SocialMediaNewsModel socialMediaNewsModel = socialMediaNewsWithTitle.news;
                AttachmentEntity attachmentEntity = socialMediaNewsModel.attachment;
                AttachmentDomainModel attachmentDomainModel = null;
                // The attachment is optional, so a null entity leaves the model's attachment null.
                // Three of the model's slots are passed null rather than copied from the entity.
                if (attachmentEntity != null) {
                    attachmentDomainModel = new AttachmentDomainModel(attachmentEntity.id, attachmentEntity.fileName, null, attachmentEntity.url, attachmentEntity.mimeType, null, attachmentEntity.width, attachmentEntity.height, attachmentEntity.size, attachmentEntity.thumbnailUrl, null);
                }
                // Timestamp, author and order come from the news row. The title comes from the
                // joined title row's name.
                return new SocialMediaNewsDomainModel(newsId, title, content, url, newsType, socialMediaNewsModel.timestamp, socialMediaNewsModel.author, socialMediaNewsModel.order, attachmentDomainModel);
        }
    }
}
