/*
 * An RxJava mapping function with two paths chosen by classId. A classId of 0 turns a session
 * rating response into a SessionRatingModel keyed by targetId. Any other classId turns a comment
 * response into a comment entity paired with its author as a User.
 */
package app.mapper;

import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.SessionRatingResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;

import app.time.DateUtils;
import feedentity.BralaVoCommentDB;
import feedentity.BralaVoCommentWithUserDB;
import session.db.SessionRatingModel;
import user.User;

public final class RatingCommentMapper implements io.reactivex.functions.Function {
    // Selects which mapping apply() performs.
    public final int classId;
    public final int targetId;

    /**
     * The constructor takes targetId first and classId second, the reverse of the field order.
     */
    public RatingCommentMapper(int targetId, int classId) {
        this.classId = classId;
        this.targetId = targetId;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.classId) {
            case 0: {
                int targetId = this.targetId;
                SessionRatingResponse it = (SessionRatingResponse) obj;
                // The nested rating object is read twice, for rating and reviews, so getRating()
                // must not return null.
                return new SessionRatingModel(targetId, it.getRating().getRating(), it.getRating().getReviews());
            }
            default: {
                int targetId = this.targetId;
                BralaVoCommentResponse it = (BralaVoCommentResponse) obj;
                // The entity takes targetId plus the author id from the nested user. Both
                // timestamps are converted through DateUtils.toMillis, and the last argument is
                // always true on this path.
                BralaVoCommentDB commentEntity = new BralaVoCommentDB(it.getId(), it.getMessage(), it.getUuid(), targetId, it.getUser().getId(), DateUtils.toMillis(it.getCreatedAt()), DateUtils.toMillis(it.getUpdatedAt()), true);
                UserSummaryResponse userSummary = it.getUser();
                // The same user summary supplies both the author id stored in the entity and the
                // User built here. Tags and picture are converted through RestModelMapper.
                return new BralaVoCommentWithUserDB(commentEntity, new User(userSummary.getId(), userSummary.getFirstName(), userSummary.getLastName(), userSummary.getQrCode(), userSummary.getPosition(), userSummary.getCompany(), RestModelMapper.INSTANCE.toProfileTagRecords(userSummary.getTags()), RestModelMapper.INSTANCE.toAttachmentEntity(userSummary.getPicture())));
            }
        }
    }
}
