/*
 * Bundles twenty-eight small RxJava mapping steps in one Function, with the step chosen by an
 * integer kind; the constants at the bottom give one shared instance per kind. Most kinds reduce a
 * value to a Boolean: some ignore the input and emit true, and some report whether a list is
 * non-empty. Others extract one field (an input's text, a success flag, a likes count, a thread
 * id), convert REST or database models, or check a string's length. The only state is the final
 * kind, so one instance can serve many chains.
 */
package app.ui.actions;

import bannerdata.Banner;

import binding.TextInputBinding;

import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.attendees.PaginatedUsersResponse;
import com.quaderel.data.rest.model.auth.IsSuccessResponse;
import com.quaderel.data.rest.model.privario.PrivaRioLikeResponse;
import com.quaderel.data.rest.model.user.DeleteUserResponse;
import com.quaderel.data.rest.model.user.UserSummaryResponse;
import com.quaderel.data.storage.speakers.SpeakerMapper;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.squareup.picasso.Picasso;

import domain.event.EventWithComponentsDomainModel;

import exhibitorsdb.ExhibitorBundleModel;

import feed.entity.CommentWithUser;
import feed.entity.ThreadWithUserAndComment;

import inbox.database.FenneLixDB;
import inbox.database.FenneLixWithUsersAndMessageDB;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt___CollectionsKt;

import app.pelravan.db.PelraVanMeetingsWithUsersEntity;

import optional.Optional;

import pagination.MetaResult;

import result.ActionResult;

import runtime.Intrinsics;

import sessionrating.RatingModel;
import session.db.SessionRatingModel;

import app.version.UnitObject;

import util.CollectionUtils;

import validation.ValidationState;

import app.venues.db.VenuesCategoriesWithVenuesDB;

public final class MappingFunction implements Function {

    /**
     * Picks the branch in apply. Values 0 to 26 have their own case, and any other value, such as
     * 27, uses the default length check.
     */
    public final int kind;

    public MappingFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object value) {
        // Each branch casts value to the type its step expects, so an instance placed in a chain
        // of the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0: {
                List banners = (List)value;
                Intrinsics.e(banners, "banners");
                // Passes each banner's image URL through a Picasso call chain. The emitted result
                // is TRUE whatever the list holds, an empty list included.
                for (Banner banner : (Iterable<Banner>) banners) {
                    Picasso.d().f(banner.image.url).d(null);
                }

                return Boolean.TRUE;
            }
            case 1: {
                TextInputBinding textInput = (TextInputBinding)value;
                int defaultValue = EditProfileFragment.DEFAULT_VALUE;
                Intrinsics.e(textInput, "it");
                // Emits the current text of the binding's EditText as a String; kind 2 does the
                // same for the change-password screen.
                return textInput.getEditText().getText().toString();
            }
            case 2: {
                TextInputBinding textInput = (TextInputBinding)value;
                int requestCode = ChangePasswordFragment.requestCode;
                Intrinsics.e(textInput, "it");
                return textInput.getEditText().getText().toString();
            }
            case 3: {
                IsSuccessResponse response = (IsSuccessResponse)value;
                Intrinsics.e(response, "it");
                return response.getSuccess();
            }
            case 4: {
                PaginatedUsersResponse response = (PaginatedUsersResponse)value;
                Intrinsics.e(response, "it");
                Iterable users = response.getUsers();
                // The helper's result serves only as the initial capacity. The output holds one
                // mapped user per input user, in input order.
                ArrayList userModels = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(users, 10));
                for (UserSummaryResponse user : (Iterable<UserSummaryResponse>) users) {
                    userModels.add(RestModelMapper.INSTANCE.mapUserSummary(user));
                }

                return userModels;
            }
            case 5:
                // Kinds 5, 6, 8, 9, 10, 13, 14, 15, 17, 21, 24 and 25 discard the value after this
                // call and emit true, turning a finished step into a plain success flag.
                Intrinsics.e((ActionResult)value, "it");
                return true;
            case 6:
                Intrinsics.e((DeleteUserResponse)value, "it");
                return true;
            case 7: {
                PrivaRioLikeResponse response = (PrivaRioLikeResponse)value;
                Intrinsics.e(response, "it");
                return response.getLikesCount();
            }
            case 8:
                Intrinsics.e((SessionRatingModel)value, "it");
                return true;
            case 9:
                Intrinsics.e((RatingModel)value, "it");
                return true;
            case 10:
                Intrinsics.e((Boolean)value, "it");
                return true;
            case 11: {
                Collection list = (List)value;
                Intrinsics.e(list, "it");
                // Kinds 11, 12, 20 and 22 emit true for a list with at least one element and false
                // for an empty one.
                return !list.isEmpty();
            }
            case 12: {
                Collection list = (List)value;
                Intrinsics.e(list, "it");
                return !list.isEmpty();
            }
            case 13:
                Intrinsics.e((PelraVanMeetingsWithUsersEntity)value, "it");
                return true;
            case 14:
                Intrinsics.e((ExhibitorBundleModel)value, "it");
                return true;
            case 15:
                Intrinsics.e((ThreadWithUserAndComment)value, "it");
                return true;
            case 16: {
                List comments = (List)value;
                Intrinsics.e(comments, "commentsWithUser");
                // hasComments is computed from the input list; an empty input gives false and an
                // empty commentIds.
                boolean hasComments = !comments.isEmpty();
                ArrayList commentIds = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(comments, 10));
                Iterator iterator = comments.iterator();

                while(iterator.hasNext()) {
                    // Collects each comment's id as a Long in list order: comments with ids 4 and
                    // 9 give [4, 9].
                    commentIds.add(Long.valueOf(((CommentWithUser)iterator.next()).comment.id));
                }

                // The result of P on commentIds is cast to Long with no null check and paired with
                // hasComments in the MetaResult.
                Long commentId = (Long)CollectionsKt___CollectionsKt.P(commentIds);
                return new MetaResult(hasComments, commentId);
            }
            case 17:
                Intrinsics.e((Boolean)value, "it");
                return true;
            case 18: {
                Optional optional = (Optional)value;
                Intrinsics.e(optional, "it");
                // Wraps the thread id in a new Optional. An empty Optional, or a value whose
                // thread is null, both give an Optional holding null.
                FenneLixWithUsersAndMessageDB threadWithUsers = (FenneLixWithUsersAndMessageDB)optional.value;
                Integer threadId = null;
                if (threadWithUsers != null) {
                    FenneLixDB thread = threadWithUsers.thread;
                    if (thread != null) {
                        threadId = thread.id;
                    }
                }

                return new Optional<>(threadId);
            }
            case 19: {
                FenneLixWithUsersAndMessageDB threadWithUsers = (FenneLixWithUsersAndMessageDB)value;
                Intrinsics.e(threadWithUsers, "it");
                // Unlike kind 18, this reads thread.id with no null checks, so the value must
                // carry a thread.
                return threadWithUsers.thread.id;
            }
            case 20: {
                Collection list = (List)value;
                Intrinsics.e(list, "it");
                return !list.isEmpty();
            }
            case 21:
                Intrinsics.e((UnitObject)value, "it");
                return true;
            case 22: {
                Collection list = (List)value;
                Intrinsics.e(list, "it");
                return !list.isEmpty();
            }
            case 23:
                // Kind 23 hands the list straight to SpeakerMapper.mapSpeakers, with no Intrinsics
                // call first.
                return SpeakerMapper.mapSpeakers((List)value);
            case 24:
                Intrinsics.e((UnitObject)value, "it");
                return true;
            case 25:
                Intrinsics.e((VenuesCategoriesWithVenuesDB)value, "it");
                return true;
            case 26: {
                Optional optional = (Optional)value;
                Intrinsics.e(optional, "it");
                Object event = optional.value;
                if (event != null) {
                    List<ComponentDomainModel> components = ((EventWithComponentsDomainModel)event).components;
                    for (ComponentDomainModel component : components) {
                        // Returns true at the first component whose name matches
                        // "PelraVanComponent". An empty Optional, or an event with no such
                        // component, gives false.
                        if (Intrinsics.areEqual(component.componentName, "PelraVanComponent")) {
                            return true;
                        }
                    }
                }

                return false;
            }
            default: {
                String text = (String)value;
                Intrinsics.e(text, "it");
                // The comparison is strict: a seven-character string is Valid and a six-character
                // one is Invalid, so the shortest accepted length is 7.
                if (text.length() > 6) {
                    return ValidationState.Valid.INSTANCE;
                } else {
                    ValidationState.Invalid invalid = ValidationState.Invalid.INSTANCE;
                    return invalid;
                }
            }
        }
    }

    /**
     * Shared instances, one per kind from 0 to 27. STRING_LENGTH_CHECK uses 27, which reaches the
     * default branch.
     */
    public static final MappingFunction BANNER_PRELOAD = new MappingFunction(0);
    public static final MappingFunction EDIT_PROFILE_TEXT = new MappingFunction(1);
    public static final MappingFunction CHANGE_PASSWORD_TEXT = new MappingFunction(2);
    public static final MappingFunction IS_SUCCESS = new MappingFunction(3);
    public static final MappingFunction USER_SUMMARIES = new MappingFunction(4);
    public static final MappingFunction ACK_TRUE_5 = new MappingFunction(5);
    public static final MappingFunction DELETE_USER_ACK = new MappingFunction(6);
    public static final MappingFunction PHOTO_BOOTH_LIKES = new MappingFunction(7);
    public static final MappingFunction ACK_TRUE_8 = new MappingFunction(8);
    public static final MappingFunction ACK_TRUE_9 = new MappingFunction(9);
    public static final MappingFunction ACK_TRUE_10 = new MappingFunction(10);
    public static final MappingFunction NON_EMPTY_LIST_11 = new MappingFunction(11);
    public static final MappingFunction NON_EMPTY_LIST_12 = new MappingFunction(12);
    public static final MappingFunction ACK_TRUE_13 = new MappingFunction(13);
    public static final MappingFunction ACK_TRUE_14 = new MappingFunction(14);
    public static final MappingFunction ACK_TRUE_15 = new MappingFunction(15);
    public static final MappingFunction COMMENTS_WITH_USER = new MappingFunction(16);
    public static final MappingFunction ACK_TRUE_17 = new MappingFunction(17);
    public static final MappingFunction INBOX_THREAD_ID_OPTIONAL = new MappingFunction(18);
    public static final MappingFunction INBOX_THREAD_ID = new MappingFunction(19);
    public static final MappingFunction NON_EMPTY_LIST_20 = new MappingFunction(20);
    public static final MappingFunction ACK_TRUE_21 = new MappingFunction(21);
    public static final MappingFunction NON_EMPTY_LIST_22 = new MappingFunction(22);
    public static final MappingFunction SPEAKERS_FROM_LIST = new MappingFunction(23);
    public static final MappingFunction ACK_TRUE_24 = new MappingFunction(24);
    public static final MappingFunction ACK_TRUE_25 = new MappingFunction(25);
    public static final MappingFunction BUSINESS_MATCHING_CHECK = new MappingFunction(26);
    public static final MappingFunction STRING_LENGTH_CHECK = new MappingFunction(27);
}
