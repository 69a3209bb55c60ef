/*
 * Bundles many small RxJava mapping functions into one Function class: each public constant is an
 * instance fixed to one variant number, and apply switches on that number to pick its conversion.
 * The conversions map tag lists into UI or domain models, read the text out of a text-change
 * event, pull a flag, status or count out of a response, discard a value and emit true, build a
 * meeting domain model from a database join, or summarise a page of inserted threads. Every branch
 * null-checks its input first, so a null input makes apply throw instead of mapping. Instances
 * hold nothing but the variant, so the shared constants can be reused across streams.
 */
package app.ixlebex;

import results.ActionResult;

import app.pelravan.db.PelraVanMeetingDB;

import app.pelravan.db.PelraVanMeetingsWithUsersDB;


import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent;

import io.reactivex.Single;

import com.quaderel.app.model.filter.FilterItem;
import com.quaderel.app.ui.global.authorize.forgot.ForgotPasswordFragment;
import com.quaderel.app.ui.global.authorize.register.RegisterFragment;
import com.quaderel.app.ui.global.settings.editprofile.EditProfileFragment;
import com.quaderel.app.ui.global.settings.password.ChangePasswordFragment;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.rest.model.auth.IsSuccessResponse;
import com.quaderel.data.rest.model.bralavo.BralaVoDeleteCommentResponse;
import com.quaderel.data.rest.model.notification.PatchNotificationsResponse;
import com.quaderel.data.rest.model.privario.PrivaRioLikeResponse;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanMeetingStatusDomainModel;
import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel;
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel;
import com.quaderel.domain.user.UserDomainModel;

import kotlin.Unit;

import feedentity.BralaVoInsertModelWithMeta;

import feedentity.BralaVoThreadWithUserAndCommentDB;

import friends2.FriendInvitationsInsertModel;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;



import paging.MetaResult;

import pelravan.place.PelraVanPlace;

import storage.InsertResult;

import users.ProfileTagRecord;
import user.User;
import kotlin.collections.CollectionsKt;

public final class ResultMapper implements Function {
    /**
     * Constants are numbered 0 to 28 in declaration order, and each number matches one case in
     * apply; a new mapper needs both a constant and a case, since an unmatched number falls into
     * the trimming default branch.
     */
    public static final ResultMapper PROFILE_TAGS_TO_FILTER_ITEMS = new ResultMapper(0);
    public static final ResultMapper FORGOT_PASSWORD_INPUT_TEXT = new ResultMapper(1);
    public static final ResultMapper REGISTER_INPUT_TEXT = new ResultMapper(2);
    public static final ResultMapper EDIT_PROFILE_INPUT_TEXT = new ResultMapper(3);
    public static final ResultMapper CHANGE_PASSWORD_INPUT_TEXT = new ResultMapper(4);
    public static final ResultMapper IS_SUCCESS_RESPONSE_TO_TRUE = new ResultMapper(5);
    public static final ResultMapper ACTION_RESULT_TO_TRUE = new ResultMapper(6);
    public static final ResultMapper OTHER_ACTION_RESULT_TO_TRUE = new ResultMapper(7);
    public static final ResultMapper ACTION_RESULT_STATUS = new ResultMapper(8);
    public static final ResultMapper PATCH_NOTIFICATIONS_SUCCESS = new ResultMapper(9);
    public static final ResultMapper PHOTO_BOOTH_LIKES_COUNT = new ResultMapper(10);
    public static final ResultMapper DELETE_COMMENT_TO_TRUE = new ResultMapper(11);
    public static final ResultMapper IS_SUCCESS_RESPONSE_SUCCESS = new ResultMapper(12);
    public static final ResultMapper LIST_NOT_EMPTY = new ResultMapper(13);
    public static final ResultMapper MEETINGS_WITH_USERS_TO_TRUE = new ResultMapper(14);
    public static final ResultMapper MEETINGS_WITH_USERS_TO_MEETING = new ResultMapper(15);
    public static final ResultMapper PROFILE_TAG_RECORDS_TO_DOMAIN = new ResultMapper(16);
    public static final ResultMapper INSERT_MODEL_TO_META_RESULT = new ResultMapper(17);
    public static final ResultMapper UNIT_OBJECT_TO_TRUE = new ResultMapper(18);
    public static final ResultMapper INTEGER_TO_TRUE = new ResultMapper(19);
    public static final ResultMapper FRIEND_INVITATIONS_TO_TRUE = new ResultMapper(20);
    public static final ResultMapper INSERT_RESULT_TO_TRUE = new ResultMapper(21);
    public static final ResultMapper LIST_TO_TRUE = new ResultMapper(22);
    public static final ResultMapper BOOLEAN_TO_TRUE = new ResultMapper(23);
    public static final ResultMapper IDENTITY = new ResultMapper(24);
    public static final ResultMapper SECOND_LIST_TO_TRUE = new ResultMapper(25);
    public static final ResultMapper THIRD_LIST_TO_TRUE = new ResultMapper(26);
    public static final ResultMapper SECOND_BOOLEAN_TO_TRUE = new ResultMapper(27);
    public static final ResultMapper TRIM_STRING = new ResultMapper(28);
    /**
     * Picks the branch in apply and is fixed at construction, so one instance always performs the
     * same conversion.
     */
    public final int variant;

    /**
     * Public, so callers can create instances with any number, but any value outside 0 to 27
     * behaves like TRIM_STRING and expects a String.
     */
    public ResultMapper(int variant) {
        this.variant = variant;
    }

    /**
     * The cast in each branch throws ClassCastException when the stream supplies a type other than
     * the one that branch expects. Each null check throws before any mapping when the input is
     * null.
     */
    @Override
    public final Object apply(Object obj) {
        Long threadId;
        switch (this.variant) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "it");
                // The output is presized to the input size when it is a Collection (10 otherwise)
                // and keeps input order. The numeric tag id becomes a string, e.g. id 42 becomes
                // "42", and the fourth FilterItem argument is always false.
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
                Iterator iterator = list.iterator();
                while (iterator.hasNext()) {
                    ProfileTagDomainModel profileTagDomainModel = (ProfileTagDomainModel) iterator.next();
                    arrayList.add(new FilterItem(String.valueOf(profileTagDomainModel.getId()), profileTagDomainModel.getName(), profileTagDomainModel.getColor(), false));
                }
                return arrayList;
            case 1:
                // Cases 1 to 4 behave identically: each copies the text the event's view holds at
                // the moment apply runs into a String, so later edits to the view do not change
                // the emitted value.
                TextViewAfterTextChangeEvent forgotPasswordBinding = (TextViewAfterTextChangeEvent) obj;
                int forgotPasswordStability = ForgotPasswordFragment.stability;
                Intrinsics.checkNotNullParameter(forgotPasswordBinding, "it");
                return forgotPasswordBinding.getView().getText().toString();
            case 2:
                TextViewAfterTextChangeEvent registerBinding = (TextViewAfterTextChangeEvent) obj;
                int registerStability = RegisterFragment.stability;
                Intrinsics.checkNotNullParameter(registerBinding, "it");
                return registerBinding.getView().getText().toString();
            case 3:
                TextViewAfterTextChangeEvent editProfileBinding = (TextViewAfterTextChangeEvent) obj;
                int editProfileStability = EditProfileFragment.stability;
                Intrinsics.checkNotNullParameter(editProfileBinding, "it");
                return editProfileBinding.getView().getText().toString();
            case 4:
                TextViewAfterTextChangeEvent changePasswordBinding = (TextViewAfterTextChangeEvent) obj;
                int changePasswordStability = ChangePasswordFragment.stability;
                Intrinsics.checkNotNullParameter(changePasswordBinding, "it");
                return changePasswordBinding.getView().getText().toString();
            // Cases 5, 6, 7, 11, 14, 18 to 23 and 25 to 27 ignore the value after the null check
            // and emit Boolean.TRUE, turning any completed result into a plain success signal.
            case 5:
                Intrinsics.checkNotNullParameter((IsSuccessResponse) obj, "it");
                return Boolean.TRUE;
            case 6:
                Intrinsics.checkNotNullParameter((ActionResult) obj, "it");
                return Boolean.TRUE;
            case 7:
                Intrinsics.checkNotNullParameter((ActionResult) obj, "it");
                return Boolean.TRUE;
            case 8:
                ActionResult actionResult = (ActionResult) obj;
                Intrinsics.checkNotNullParameter(actionResult, "it");
                // Unlike cases 6 and 7, which take the same input type, this passes the result's
                // own status through.
                return actionResult.getStatus();
            case 9:
                PatchNotificationsResponse patchNotificationsResponse = (PatchNotificationsResponse) obj;
                Intrinsics.checkNotNullParameter(patchNotificationsResponse, "it");
                // Passes the response's own success value through rather than a constant.
                return patchNotificationsResponse.isSuccess();
            case 10:
                PrivaRioLikeResponse privaRioLikeResponse = (PrivaRioLikeResponse) obj;
                Intrinsics.checkNotNullParameter(privaRioLikeResponse, "it");
                // Emits the like count carried by the response, not a flag.
                return privaRioLikeResponse.getLikesCount();
            case 11:
                Intrinsics.checkNotNullParameter((BralaVoDeleteCommentResponse) obj, "it");
                return Boolean.TRUE;
            case 12:
                IsSuccessResponse isSuccessResponse = (IsSuccessResponse) obj;
                Intrinsics.checkNotNullParameter(isSuccessResponse, "it");
                // Same input type as case 5, but this emits the response's own success value
                // instead of a constant true.
                return isSuccessResponse.getSuccess();
            case 13:
                List items = (List) obj;
                Intrinsics.checkNotNullParameter(items, "it");
                // True for a list with at least one element, false for an empty one: [] gives
                // false, [x] gives true.
                return Boolean.valueOf(!items.isEmpty());
            case 14:
                Intrinsics.checkNotNullParameter((PelraVanMeetingsWithUsersDB) obj, "it");
                return Boolean.TRUE;
            case 15:
                PelraVanMeetingsWithUsersDB pelraVanMeetingsWithUsersEntity = (PelraVanMeetingsWithUsersDB) obj;
                Intrinsics.checkNotNullParameter(pelraVanMeetingsWithUsersEntity, "meetingsWithUsers");
                // Only the first meeting of the join is used; CollectionsKt.first throws
                // NoSuchElementException when the meeting list is empty.
                PelraVanMeetingDB pelraVanMeetingEntity = (PelraVanMeetingDB) CollectionsKt.first(pelraVanMeetingsWithUsersEntity.getMeetings());
                // Linear search for the user whose id equals the meeting's fromUserId.
                // Intrinsics.areEqual is null-safe, so two null ids also count as a match. If no
                // user matches, obj becomes null. E.g. users with ids [3, 5] and fromUserId 5
                // select the second user.
                Iterator<User> fromUserIterator = pelraVanMeetingsWithUsersEntity.getUsers().iterator();
                while (true) {
                    if (fromUserIterator.hasNext()) {
                        Object next = fromUserIterator.next();
                        if (Intrinsics.areEqual(((User) next).getId(), pelraVanMeetingEntity.getFromUserId())) {
                            // The parameter obj is reused to hold the search result, so from here
                            // on the join is reachable only through
                            // pelraVanMeetingsWithUsersEntity.
                            obj = next;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                User fromUser = (User) obj;
                // Same search for toUserId over the whole user list again, so when both ids are
                // equal the same user becomes both ends of the meeting.
                Iterator<User> toUserIterator = pelraVanMeetingsWithUsersEntity.getUsers().iterator();
                while (true) {
                    if (toUserIterator.hasNext()) {
                        Object next = toUserIterator.next();
                        if (Intrinsics.areEqual(((User) next).getId(), pelraVanMeetingEntity.getToUserId())) {
                            obj = next;
                            break;
                        }
                    } else {
                        obj = null;
                        break;
                    }
                }
                User toUser = (User) obj;
                // Throws NullPointerException when either id had no matching user, so the join
                // must contain both users of the meeting.
                Intrinsics.checkNotNull(fromUser);
                List<User> fromUserList = CollectionsKt.listOf(fromUser);
                Intrinsics.checkNotNull(toUser);
                List<User> toUserList = CollectionsKt.listOf(toUser);
                Intrinsics.checkNotNullParameter(pelraVanMeetingEntity, "meeting");
                int meetingId = pelraVanMeetingEntity.getId();
                int componentId = pelraVanMeetingEntity.getComponentId();
                Integer meetingSessionId = pelraVanMeetingEntity.getMeetingSessionId();
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                // Wrapping each user in a one-element list and taking its first element gives back
                // that same user. Both conversions pass null as the second argument.
                UserDomainModel fromUserModel = dataModelMapper.toUserDomainModel((User) CollectionsKt.first(fromUserList), null);
                UserDomainModel toUserModel = dataModelMapper.toUserDomainModel((User) CollectionsKt.first(toUserList), null);
                PelraVanMeetingStatusDomainModel status = pelraVanMeetingEntity.getStatus();
                Long startTimestamp = pelraVanMeetingEntity.getStartTimestamp();
                Long endTimestamp = pelraVanMeetingEntity.getEndTimestamp();
                String message = pelraVanMeetingEntity.getMessage();
                PelraVanPlace pelraVanPlace = pelraVanMeetingEntity.getPlace();
                PelraVanPlaceTagDomainModel pelraVanPlaceTagDomainModel = null;
                // A meeting without a place gets a null place tag; otherwise its id, name, address
                // and sort order are copied into the tag model.
                if (pelraVanPlace != null) {
                    pelraVanPlaceTagDomainModel = new PelraVanPlaceTagDomainModel(pelraVanPlace.getId(), pelraVanPlace.getName(), pelraVanPlace.getAddress(), pelraVanPlace.getSortOrder());
                }
                // customPlaceName and pelraVanType come straight from the meeting entity.
                return new PelraVanMeetingDomainModel(meetingId, componentId, meetingSessionId, fromUserModel, toUserModel, status, startTimestamp, endTimestamp, message, pelraVanPlaceTagDomainModel, pelraVanMeetingEntity.getCustomPlaceName(), pelraVanMeetingEntity.getPelraVanType());
            case 16:
                List records = (List) obj;
                Intrinsics.checkNotNullParameter(records, "it");
                // Maps each record to a domain tag in input order, reading the id field directly
                // and the other values through getters; an empty list yields an empty list.
                ArrayList tags = new ArrayList(CollectionsKt.collectionSizeOrDefault(records, 10));
                Iterator recordIterator = records.iterator();
                while (recordIterator.hasNext()) {
                    ProfileTagRecord profileTagRecord = (ProfileTagRecord) recordIterator.next();
                    tags.add(new ProfileTagDomainModel(profileTagRecord.id, profileTagRecord.getName(), profileTagRecord.getParentId(), profileTagRecord.getColor(), profileTagRecord.getEventId()));
                }
                return tags;
            case 17:
                BralaVoInsertModelWithMeta insertModelWithMeta = (BralaVoInsertModelWithMeta) obj;
                Intrinsics.checkNotNullParameter(insertModelWithMeta, "insertModelWithMeta");
                // The more-data flag is copied as is. Only the id of the last thread in insert
                // order is kept, or null when there are no threads, e.g. thread ids 11, 12, 15
                // give MetaResult(flag, 15).
                boolean meta = insertModelWithMeta.isMoreDataToLoad();
                Iterable<BralaVoThreadWithUserAndCommentDB> threads = insertModelWithMeta.getInsertModel();
                ArrayList threadIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(threads, 10));
                for (BralaVoThreadWithUserAndCommentDB threadWithUserAndComment : threads) {
                    threadId = Long.valueOf(threadWithUserAndComment.getThread().getId());
                    threadIds.add(threadId);
                }
                Long lastThreadId = (Long) CollectionsKt.lastOrNull(threadIds);
                return new MetaResult(meta, lastThreadId);
            case 18:
                Intrinsics.checkNotNullParameter((Unit) obj, "it");
                return Boolean.TRUE;
            case 19:
                Intrinsics.checkNotNullParameter((Integer) obj, "it");
                return Boolean.TRUE;
            case 20:
                Intrinsics.checkNotNullParameter((FriendInvitationsInsertModel) obj, "it");
                return Boolean.TRUE;
            case 21:
                Intrinsics.checkNotNullParameter((InsertResult) obj, "it");
                return Boolean.TRUE;
            case 22:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return Boolean.TRUE;
            case 23:
                Intrinsics.checkNotNullParameter((Boolean) obj, "it");
                return Boolean.TRUE;
            case 24:
                Single value = (Single) obj;
                Intrinsics.checkNotNullParameter(value, "it");
                // Returns the same Single unchanged; it is neither subscribed to nor transformed
                // here.
                return value;
            case 25:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return Boolean.TRUE;
            case 26:
                Intrinsics.checkNotNullParameter((List) obj, "it");
                return Boolean.TRUE;
            case 27:
                Intrinsics.checkNotNullParameter((Boolean) obj, "it");
                return Boolean.TRUE;
            default:
                // Reached by TRIM_STRING and by any variant number without its own case. Kotlin
                // trim removes leading and trailing whitespace, so "  ab c " becomes "ab c".
                String text = (String) obj;
                Intrinsics.checkNotNullParameter(text, "it");
                return kotlin.text.StringsKt.trim((CharSequence) text).toString();
        }
    }

    /** LIST_TO_TRUE, under the name the merged functions read. */
    public static final ResultMapper listTrue = LIST_TO_TRUE;
}
