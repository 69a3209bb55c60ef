/*
 * Implements a single RxJava Function whose behaviour is chosen by an integer case id fixed at
 * construction. On each call, apply casts the stored receiver and the incoming value to the types
 * that case expects and null-checks both through Kotlin Intrinsics. It then returns either a
 * finished value, such as a list of meeting items, a thread, a tag state or Unit, or a further
 * Single for the chain to subscribe to. Some cases run synchronously: case 0 starts image loads
 * and case 12 trims text. The others only build or delegate to use cases and repositories held by
 * the receiver, and the receiver and case id never change after construction.
 */
package com.quaderel.app.common.work.worker;

import app.pelravan.PelraVanViewModel;

import android.content.Context;

import io.reactivex.Single;

import app.sorting.PelraVanMeetingSecondComparator;
import app.sorting.PelraVanMeetingThirdComparator;

import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.pelravan.PelraVanMeetingResponse;
import com.quaderel.domain.pelravan.model.PelraVanMeetingDomainModel;
import com.quaderel.domain.component.model.ComponentDomainModel;
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.resources.ResourceDomainModel;
import com.quaderel.domain.settings.editprofile.EditProfilePresenter;
import com.quaderel.sephora.R;

import app.ui.actions.EventAccessViewModel;

import io.reactivex.functions.Function;

import io.reactivex.internal.operators.single.SingleFlatMap;

import pelravan.PelraVanListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;

import app.authorize.AuthorizeViewModel;


import quiz.QuizResponseDomainModel;

import attachments.AttachmentUploader;
import app.attachment.AttachmentUploadUseCase;
import app.sessions.SyncAttendancesUseCase;
import app.mapping2.DispatchingCallback;
import app.components.LoadEventComponentsDomainBody;
import app.time.DateUtils;
import domain.component.EventComponentsUseCase;
import domain.event.EventWithComponentsDomainModel;
import event.EventFragmentPresenter;
import bralavo.BralaVoThread;
import feedentity.BralaVoThreadWithUserDB;
import friends.MyFriendsSyncUseCase;
import friends.UpdateMyFriendsDomainBody;
import app.rx.RxDispatchHandler;
import app.syveno.CreatePelraVanMeetingDomainBody;
import app.inbox3.ViewCallback;
import notifications2.NotificationRepositoryImpl;
import common.Optional;
import app.ixlebex.ResultMapper;
import schedule.ScheduleUpdateRequest;
import countries.CountryState;
import countries.ProfileTagList;
import app.binding.TextInputBinding;
import app.user.usecase.UserAttachmentsUseCase;
import kotlin.collections.CollectionsKt;

/**
 * One function shared by several Rx chains; the case id picks the receiver type and the mapping.
 */
public final class SwitchingFunction implements Function {
    /**
     * Selects the branch in apply. Values 0 to 12 have their own case, and any other value,
     * negative ones included, reaches the default branch.
     */
    public final int caseId;
    /**
     * The object a case works on, cast per case. A receiver whose type does not match the case id
     * fails with ClassCastException when apply runs.
     */
    public final Object receiver;

    /**
     * The receiver and case id must be paired by the caller, because nothing here checks that they
     * match.
     */
    public SwitchingFunction(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    /**
     * The argument's type also depends on the case, for example a resource list for 0, a byte
     * array for 2 and a String for 12. A wrong pairing fails at the cast, and a null receiver or
     * argument fails at the Intrinsics checks.
     */
    @Override
    public final Object apply(Object obj) {
        // Every branch returns, so no case falls through into the next.
        switch (this.caseId) {
            case 0:
                final LoadRemainingEventComponentsWorker loadRemainingEventComponentsWorker = (LoadRemainingEventComponentsWorker) this.receiver;
                final List<ResourceDomainModel> resources = (List) obj;
                Intrinsics.checkNotNullParameter(loadRemainingEventComponentsWorker, "this$0");
                Intrinsics.checkNotNullParameter(resources, "it");
                // getGroupValues on a match returns the whole match at index 0 and then each
                // capture group, with an empty string for a group that did not take part. So every
                // match yields several candidate strings, and only the URL filter below decides
                // which of them are used.
                final Regex regex = new Regex("<img\\b(?=\\s)(?=(?:[^>=]|='[^']*'|=\"[^\"]*\"|=[^'\"][^\\s>]*)*?\\ssrc=(?:'([^']*)|\"([^\"]*))['\"]?)(?:[^>=]|='[^']*'|=\"[^\"]*\"|=[^'\"\\s]*)*\"\\s?\\/?>");
                ArrayList contents = new ArrayList();
                // Resources without content are dropped here, so a resource with null content
                // never reaches the regex.
                Iterator resourceIterator = resources.iterator();
                while (resourceIterator.hasNext()) {
                    String content = ((ResourceDomainModel) resourceIterator.next()).getContent();
                    if (content != null) {
                        contents.add(content);
                    }
                }
                // Each content string is scanned separately, and loadImage is called as URLs are
                // found rather than after all resources are scanned.
                Iterator contentIterator = contents.iterator();
                while (contentIterator.hasNext()) {
                    Sequence matches = SequencesKt.map(regex.findAll((String) contentIterator.next(), 0), (kotlin.jvm.functions.Function1<kotlin.text.MatchResult, List<String>>) kotlin.text.MatchResult::getGroupValues);
                    ArrayList imageUrls = new ArrayList();
                    Iterator matchIterator = matches.iterator();
                    while (matchIterator.hasNext()) {
                        List<String> urls = (List) matchIterator.next();
                        ArrayList filteredUrls = new ArrayList();
                        for (String url : urls) {
                            if (kotlin.text.StringsKt.startsWith(url, "http", false) && (kotlin.text.StringsKt.endsWith(url, "jpg", false) || kotlin.text.StringsKt.endsWith(url, "png", false) || kotlin.text.StringsKt.endsWith(url, "jpeg", false))) {
                                filteredUrls.add(url);
                            }
                        }
                        imageUrls.addAll(filteredUrls);
                    }
                    Iterator imageUrlIterator = imageUrls.iterator();
                    while (imageUrlIterator.hasNext()) {
                        // A URL found twice, in one resource or in several, is loaded once per
                        // occurrence, since nothing removes duplicates.
                        loadRemainingEventComponentsWorker.loadImage((String) imageUrlIterator.next());
                    }
                }
                // The mapped value is Unit, so downstream code only learns that loading was
                // triggered.
                return kotlin.Unit.INSTANCE;
            case 1:
                PelraVanViewModel pelraVanViewModel = (PelraVanViewModel) this.receiver;
                Iterable<PelraVanMeetingDomainModel> meetings = (List) obj;
                Intrinsics.checkNotNullParameter(pelraVanViewModel, "this$0");
                Intrinsics.checkNotNullParameter(meetings, "it");
                Context context = pelraVanViewModel.context;
                final String userId = pelraVanViewModel.storageRepository.getUserId();
                // checkNotNull throws here if no user id is stored, before any meeting is grouped.
                Intrinsics.checkNotNull(userId);
                final String timeZoneId = pelraVanViewModel.storageRepository.getTimeZoneId();
                // A missing time zone id also throws, because formatTimeRange needs it for every
                // scheduled meeting.
                Intrinsics.checkNotNull(timeZoneId);
                Intrinsics.checkNotNullParameter(context, "context");
                final ArrayList listItems = new ArrayList();
                ArrayList sentMeetings = new ArrayList();
                // A meeting counts as sent when its sender id equals the stored user id. A meeting
                // whose sender and receiver are both the user lands in both the sent and the
                // received groups.
                for (Object meeting : meetings) {
                    if (Intrinsics.areEqual(((PelraVanMeetingDomainModel) meeting).getSender().getId(), userId)) {
                        sentMeetings.add(meeting);
                    }
                }
                Iterable<PelraVanMeetingDomainModel> sortedSentMeetings = CollectionsKt.sortedWith(sentMeetings, new PelraVanMeetingSecondComparator<>());
                // collectionSizeOrDefault only sizes the list's initial capacity, using the
                // collection's size when it is known and 10 otherwise.
                ArrayList outgoingItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedSentMeetings, 10));
                for (final PelraVanMeetingDomainModel sentMeeting : sortedSentMeetings) {
                    // A time range is formatted only when startTimestamp is set, and then endTimestamp must
                    // also be non-null because it is unboxed.
                    final PelraVanMeetingDomainModel scheduledSentMeeting = sentMeeting.getStartTimestamp() != null ? sentMeeting : null;
                    // Each item keeps the meeting and the user id. Its time label is null for a
                    // meeting without a start timestamp.
                    outgoingItems.add(new PelraVanListItem.MeetingItem(sentMeeting, userId, scheduledSentMeeting == null ? null : DateUtils.INSTANCE.formatTimeRange(scheduledSentMeeting.getStartTimestamp().longValue(), scheduledSentMeeting.getEndTimestamp().longValue(), android.text.format.DateFormat.is24HourFormat(context), timeZoneId)));
                }
                ArrayList receivedMeetings = new ArrayList();
                for (Object meeting : meetings) {
                    // The received group is filtered separately over the same input, so the order
                    // of the input list does not matter; each group's order comes from its own
                    // comparator.
                    if (Intrinsics.areEqual(((PelraVanMeetingDomainModel) meeting).getReceiver().getId(), userId)) {
                        receivedMeetings.add(meeting);
                    }
                }
                // The received group is sorted with a different comparator from the sent group.
                Iterable<PelraVanMeetingDomainModel> sortedReceivedMeetings = CollectionsKt.sortedWith(receivedMeetings, new PelraVanMeetingThirdComparator<>());
                ArrayList incomingItems = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedReceivedMeetings, 10));
                for (final PelraVanMeetingDomainModel receivedMeeting : sortedReceivedMeetings) {
                    final PelraVanMeetingDomainModel scheduledReceivedMeeting = receivedMeeting.getStartTimestamp() != null ? receivedMeeting : null;
                    incomingItems.add(new PelraVanListItem.MeetingItem(receivedMeeting, userId, scheduledReceivedMeeting == null ? null : DateUtils.INSTANCE.formatTimeRange(scheduledReceivedMeeting.getStartTimestamp().longValue(), scheduledReceivedMeeting.getEndTimestamp().longValue(), android.text.format.DateFormat.is24HourFormat(context), timeZoneId)));
                }
                // Incoming meetings are added before outgoing ones. Each section's header appears
                // only when the section has items, so an empty meeting list yields an empty
                // result.
                if (!incomingItems.isEmpty()) {
                    String string = context.getString(R.string.business_matching_incoming_meetings_section_title);
                    Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026g_meetings_section_title)");
                    // The header's format argument is the section's item count. With three
                    // incoming meetings, the header string is formatted with 3.
                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(incomingItems.size())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
                    listItems.add(new PelraVanListItem.SectionItem(format));
                    listItems.addAll(incomingItems);
                }
                if (!outgoingItems.isEmpty()) {
                    String string2 = context.getString(R.string.business_matching_outgoing_meetings_section_title);
                    Intrinsics.checkNotNullExpressionValue(string2, "context.getString(R.stri\u2026g_meetings_section_title)");
                    String format2 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(outgoingItems.size())}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "java.lang.String.format(format, *args)");
                    listItems.add(new PelraVanListItem.SectionItem(format2));
                    listItems.addAll(outgoingItems);
                }
                // The returned list is flat, with a SectionItem followed by that section's
                // MeetingItems, for example header, 2 incoming, header, 1 outgoing.
                return listItems;
            case 2:
                AttachmentUploader attachmentUploader = (AttachmentUploader) this.receiver;
                byte[] attachmentByteArray = (byte[]) obj;
                Intrinsics.checkNotNullParameter(attachmentUploader, "this$0");
                Intrinsics.checkNotNullParameter(attachmentByteArray, "attachmentByteArray");
                AttachmentUploadUseCase attachmentUploadUseCase = attachmentUploader.attachmentUploadUseCase;
                // The result is whatever the upload use case returns for these bytes. This case
                // adds no mapping of its own.
                return attachmentUploadUseCase.upload(attachmentByteArray);
            case 3:
                AuthorizeViewModel authorizeViewModel = (AuthorizeViewModel) this.receiver;
                List<Integer> eventIds = (List) obj;
                Intrinsics.checkNotNullParameter(authorizeViewModel, "this$0");
                Intrinsics.checkNotNullParameter(eventIds, "eventIds");
                // An empty id list skips the attend use case and emits true at once, so an empty
                // list is treated as a successful outcome.
                return !eventIds.isEmpty() ? authorizeViewModel.attendEventUseCase.execute(eventIds) : Single.just(Boolean.TRUE);
            case 4:
                EventAccessViewModel eventAccessViewModel = (EventAccessViewModel) this.receiver;
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) obj;
                Intrinsics.checkNotNullParameter(eventAccessViewModel, "this$0");
                Intrinsics.checkNotNullParameter(eventWithComponentsDomainModel, "eventWithComponents");
                EventComponentsUseCase eventComponentsUseCase = eventAccessViewModel.loadDefaultComponentUseCase;
                final EventDomainModel eventDomainModel = eventWithComponentsDomainModel.getEvent();
                final List<ComponentDomainModel> components = eventWithComponentsDomainModel.getComponents();
                Intrinsics.checkNotNullParameter(eventDomainModel, "event");
                Intrinsics.checkNotNullParameter(components, "components");
                ComponentDomainModel componentDomainModel = null;
                Iterator<ComponentDomainModel> componentIterator = components.iterator();
                // The scan stops at the first component marked default, so when several are marked
                // only the earliest counts.
                while (componentIterator.hasNext()) {
                    ComponentDomainModel candidate = componentIterator.next();
                    if (candidate.isDefault()) {
                        componentDomainModel = candidate;
                        break;
                    }
                }
                // Without a component marked as default, the first one is used.
                final ComponentDomainModel defaultComponent = componentDomainModel == null ? CollectionsKt.first(components) : componentDomainModel;
                // Only the single chosen component is sent for loading, not the whole component
                // list.
                LoadEventComponentsUseCase loadEventComponentsUseCase = eventComponentsUseCase.loadEventComponentsUseCase;
                // CollectionsKt.first above throws NoSuchElementException when the event has no
                // components, so this list always holds exactly one element.
                List componentsToLoad = CollectionsKt.listOf(defaultComponent);
                Single loadedComponents = loadEventComponentsUseCase.execute(new LoadEventComponentsDomainBody(componentsToLoad));
                DispatchingCallback flatMapFunction = new DispatchingCallback(eventWithComponentsDomainModel, eventAccessViewModel, 1);
                // The loaded result is flat-mapped with a callback that also holds the original
                // event and the view model, so the final Single comes from that callback.
                return new SingleFlatMap<>(loadedComponents, flatMapFunction);
            case 5:
                EventFragmentPresenter eventFragmentPresenter = (EventFragmentPresenter) this.receiver;
                TextInputBinding textInputBinding = (TextInputBinding) obj;
                int classInit = EventFragmentPresenter.CLASS_INIT;
                Intrinsics.checkNotNullParameter(eventFragmentPresenter, "this$0");
                Intrinsics.checkNotNullParameter(textInputBinding, "it");
                // The response pairs the presenter's stored quiz answer id with the field's
                // current text, read at the moment this value passes through.
                return new QuizResponseDomainModel(eventFragmentPresenter.quizAnswerId, textInputBinding.getEditText().getText().toString());
            case 6:
                CreatePelraVanMeetingDomainBody createPelraVanMeetingBody = (CreatePelraVanMeetingDomainBody) this.receiver;
                PelraVanMeetingResponse pelraVanMeetingResponse = (PelraVanMeetingResponse) obj;
                Intrinsics.checkNotNullParameter(createPelraVanMeetingBody, "$argument");
                Intrinsics.checkNotNullParameter(pelraVanMeetingResponse, "it");
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                // A single response is wrapped in a one-element list so that the list mapper can
                // be reused. The meeting type comes from the request body held as the receiver,
                // not from the response.
                return restModelMapper.toPelraVanMeeting(CollectionsKt.listOf(pelraVanMeetingResponse), createPelraVanMeetingBody.getType());
            case 7:
                Optional optional = (Optional) this.receiver;
                BralaVoThreadWithUserDB threadWithUser = (BralaVoThreadWithUserDB) obj;
                Intrinsics.checkNotNullParameter(optional, "$optionalEvent");
                Intrinsics.checkNotNullParameter(threadWithUser, "it");
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                Object optionalValue = optional.value;
                // The captured Optional must hold a value, otherwise checkNotNull throws before
                // the thread is built.
                Intrinsics.checkNotNull(optionalValue);
                final EventDomainModel threadEvent = ((EventWithComponentsDomainModel) optionalValue).getEvent();
                Intrinsics.checkNotNullParameter(threadEvent, "event");
                // The event's name and logo are attached only to sticky threads, and for other
                // threads both are null. All other fields are copied from the stored thread and
                // its user through the data mapper.
                return new BralaVoThread(threadWithUser.getThread().getId(), threadWithUser.getThread().getMessage(), threadWithUser.getThread().isHighlighted(), threadWithUser.getThread().isSticky(), !threadWithUser.getThread().isSticky() ? null : threadEvent.getName(), !threadWithUser.getThread().isSticky() ? null : threadEvent.getLogo(), threadWithUser.getThread().getLikesCounter(), threadWithUser.getThread().getCommentsCounter(), threadWithUser.getThread().getUuid(), dataModelMapper.toUserDomainModel(threadWithUser.getThreadUser(), null), threadWithUser.getThread().getCreatedAt(), threadWithUser.getThread().getUpdatedAt(), dataModelMapper.toAttachmentDomainModel(threadWithUser.getThread().getImageAttachment()), null, threadWithUser.getThread().isLiked());
            case 8:
                NotificationRepositoryImpl notificationRepositoryImpl = (NotificationRepositoryImpl) this.receiver;
                List timestamps = (List) obj;
                Intrinsics.checkNotNullParameter(notificationRepositoryImpl, "this$0");
                Intrinsics.checkNotNullParameter(timestamps, "latestNotificationTimestamp");
                // firstOrNull gives null for an empty list, so the first page is requested without
                // a timestamp bound.
                Long latestTimestamp = (Long) CollectionsKt.firstOrNull(timestamps);
                // The page size is 40. When a timestamp exists it is passed plus one, so 1000
                // becomes 1001. The success callback runs before the fixed ResultMapper.listTrue
                // mapping is applied.
                return new io.reactivex.internal.operators.single.SingleMap<>(new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(notificationRepositoryImpl.notificationDao.getPage(40, latestTimestamp == null ? null : Long.valueOf(latestTimestamp.longValue() + 1)), new ViewCallback(notificationRepositoryImpl, 1)), ResultMapper.listTrue);
            case 9:
                SyncAttendancesUseCase syncAttendancesUseCase = (SyncAttendancesUseCase) this.receiver;
                List myScheduleUpdates = (List) obj;
                Intrinsics.checkNotNullParameter(syncAttendancesUseCase, "this$0");
                Intrinsics.checkNotNullParameter(myScheduleUpdates, "myScheduleUpdates");
                // The updates are wrapped in a request unchanged and passed to the reminders use
                // case, whose Single is returned.
                return syncAttendancesUseCase.updateRemindersUseCase.execute(new ScheduleUpdateRequest(myScheduleUpdates));
            case 10:
                MyFriendsSyncUseCase myFriendsSyncUseCase = (MyFriendsSyncUseCase) this.receiver;
                UpdateMyFriendsDomainBody updateMyFriendsDomainBody = (UpdateMyFriendsDomainBody) obj;
                Intrinsics.checkNotNullParameter(myFriendsSyncUseCase, "this$0");
                Intrinsics.checkNotNullParameter(updateMyFriendsDomainBody, "domainBody");
                // The body goes straight to the repository, and its Single becomes this step's
                // result.
                return myFriendsSyncUseCase.friendsRepository.updateMyFriends(updateMyFriendsDomainBody);
            case 11:
                EditProfilePresenter editProfilePresenter = (EditProfilePresenter) this.receiver;
                List<String> userTags = (List) obj;
                Intrinsics.checkNotNullParameter(editProfilePresenter, "this$0");
                Intrinsics.checkNotNullParameter(userTags, "userTags");
                // The user's current tags are captured in the mapping callback and combined with
                // the repository's tag list when that Single emits.
                return new io.reactivex.internal.operators.single.SingleMap<>(editProfilePresenter.userRepository.getTags(), new RxDispatchHandler(userTags, 10));
            case 12:
                ProfileTagList profileTagList = (ProfileTagList) this.receiver;
                String tag = (String) obj;
                Intrinsics.checkNotNullParameter(profileTagList, "this$0");
                Intrinsics.checkNotNullParameter(tag, "it");
                // An exact known tag is valid as it is and skips the trimming loop.
                if (profileTagList.containsTag(tag)) {
                    return new CountryState.TagValid(tag);
                }
                // Shorten the text until a known tag matches or nothing is left.
                while (true) {
                    if (!profileTagList.containsTag(tag)) {
                        if (!(tag.length() > 0)) {
                            break;
                        }
                        // One character is dropped from the end per pass. With known tag "ab",
                        // input "abcd" tries "abc" and then stops at "ab".
                        tag = tag.substring(0, tag.length() - 1);
                        Intrinsics.checkNotNullExpressionValue(tag, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    } else {
                        break;
                    }
                }
                // The state carries the longest known prefix that was found, or the emptied text
                // when no prefix matches. The input itself is never reported as invalid unchanged,
                // because it already failed the lookup above.
                return new CountryState.TagInvalid(tag);
            default:
                UserAttachmentsUseCase userAttachmentsUseCase = (UserAttachmentsUseCase) this.receiver;
                Boolean bool = (Boolean) obj;
                Intrinsics.checkNotNullParameter(userAttachmentsUseCase, "this$0");
                Intrinsics.checkNotNullParameter(bool, "it");
                // The Boolean is only null-checked. Whatever its value, the user's attachments are
                // fetched again.
                return userAttachmentsUseCase.userRepository.getAttachments();
        }
    }
}
