package com.quaderel.app.common.work.worker;

import app.pelravan.PelraVanViewModel;

import android.content.Context;

import bv.o_2;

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

import gv.e_2;

import io.reactivex.internal.operators.single.SingleFlatMap;

import pelravan.PelraVanListItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import jw.g_2;

import kotlin.collections.CollectionsKt___CollectionsKt;
import kotlin.sequences.SequencesKt___SequencesKt;
import kotlin.text.Regex;

import app.authorize.AuthorizeViewModel;

import sw.h;
import sw.l_2;

import quiz.QuizResponseDomainModel;

import attachments.AttachmentUploader;
import app.attachment.AttachmentUploadUseCase;
import app.sessions.SyncAttendancesUseCase;
import componentmapping.EventComponentsFlatMapFunction;
import app.components.LoadEventComponentsBody;
import app.time.DateUtils;
import domain.component.EventComponentsUseCase;
import domain.event.EventWithComponentsDomainModel;
import eventpresenter.EventFragmentPresenter;
import bralavo.BralaVoThread;
import feed.entity.ThreadWithUser;
import friends.MyFriendsSyncUseCase;
import friends.UpdateMyFriendsDomainBody;
import app.rx.RxDispatchHandler;
import app.syveno.CreatePelraVanMeetingBody;
import app.inbox3.ViewCallback;
import notifications2.NotificationRepositoryImpl;
import optional.Optional;
import app.ixlebex.ResultMapper;
import schedule.ScheduleUpdateRequest;
import countries.CountryState;
import countries.ProfileTagList;
import textinput.TextInputBinding;
import app.user.usecase.UserAttachmentsUseCase;

/**
 * One function shared by several Rx chains; the case id picks the receiver type and the mapping.
 */
public final class SwitchingFunction implements e_2 {
    /**
     * Selects the branch in apply; the receiver and the input must have the types that branch
     * casts to, or apply throws ClassCastException.
     */
    public final int caseId;
    public final Object receiver;

    public SwitchingFunction(Object receiver, int caseId) {
        this.caseId = caseId;
        this.receiver = receiver;
    }

    @Override
    public final Object apply(Object obj) {
        // Any case id outside 0 to 12 falls to the default branch.
        switch (this.caseId) {
            case 0:
                final LoadRemainingEventComponentsWorker loadRemainingEventComponentsWorker = (LoadRemainingEventComponentsWorker) this.receiver;
                final List<ResourceDomainModel> resources = (List) obj;
                g_2.e(loadRemainingEventComponentsWorker, "this$0");
                g_2.e(resources, "it");
                final Regex regex = new Regex("<img\\b(?=\\s)(?=(?:[^>=]|='[^']*'|=\"[^\"]*\"|=[^'\"][^\\s>]*)*?\\ssrc=['\"]([^\"]*)['\"]?)(?:[^>=]|='[^']*'|=\"[^\"]*\"|=[^'\"\\s]*)*\"\\s?\\/?>");
                ArrayList contents = new ArrayList();
                Iterator resourceIterator = resources.iterator();
                while (resourceIterator.hasNext()) {
                    String content = ((ResourceDomainModel) resourceIterator.next()).content;
                    if (content != null) {
                        contents.add(content);
                    }
                }
                // Each non-null content string is scanned on its own, and its images are loaded in
                // match order before the next string is scanned.
                Iterator contentIterator = contents.iterator();
                while (contentIterator.hasNext()) {
                    h matches = SequencesKt___SequencesKt.S(Regex.a(regex, (String) contentIterator.next(), 0, 2), LoadRemainingEventComponentsWorker$fetchImagesForResourceComponents$2$imageUrls$1.INSTANCE);
                    ArrayList imageUrls = new ArrayList();
                    l_2 transformedMatches = (l_2) matches;
                    Iterator matchIterator = transformedMatches.a.iterator();
                    while (matchIterator.hasNext()) {
                        List<String> urls = (List) transformedMatches.b.invoke(matchIterator.next());
                        ArrayList filteredUrls = new ArrayList();
                        for (String url : urls) {
                            if (tw.h.B(url, "http", false, 2) && (tw.h.p(url, "jpg", false, 2) || tw.h.p(url, "png", false, 2) || tw.h.p(url, "jpeg", false, 2))) {
                                filteredUrls.add(url);
                            }
                        }
                        imageUrls.addAll(filteredUrls);
                    }
                    Iterator imageUrlIterator = imageUrls.iterator();
                    while (imageUrlIterator.hasNext()) {
                        loadRemainingEventComponentsWorker.loadImage((String) imageUrlIterator.next());
                    }
                }
                // Images are loaded as a side effect; an empty resource list or text without
                // matches loads nothing.
                return zv.e_2.a;
            case 1:
                PelraVanViewModel pelraVanViewModel = (PelraVanViewModel) this.receiver;
                Iterable<PelraVanMeetingDomainModel> meetings = (List) obj;
                g_2.e(pelraVanViewModel, "this$0");
                g_2.e(meetings, "it");
                Context context = pelraVanViewModel.context;
                final String userId = pelraVanViewModel.storageRepository.getUserId();
                g_2.c(userId);
                final String timeZoneId = pelraVanViewModel.storageRepository.getTimeZoneId();
                g_2.c(timeZoneId);
                g_2.e(context, "context");
                final ArrayList listItems = new ArrayList();
                ArrayList sentMeetings = new ArrayList();
                // A meeting whose sender and receiver are both this user passes both filters and
                // is listed in both sections.
                for (Object meeting : meetings) {
                    if (g_2.a(((PelraVanMeetingDomainModel) meeting).sender.id, userId)) {
                        sentMeetings.add(meeting);
                    }
                }
                Iterable<PelraVanMeetingDomainModel> sortedSentMeetings = CollectionsKt___CollectionsKt.b0(sentMeetings, new PelraVanMeetingSecondComparator<>());
                ArrayList outgoingItems = new ArrayList(aw.i_2.n(sortedSentMeetings, 10));
                for (final PelraVanMeetingDomainModel sentMeeting : sortedSentMeetings) {
                    // A time range is formatted only when timeStart is set, and then timeEnd must
                    // also be non-null because it is unboxed.
                    final PelraVanMeetingDomainModel scheduledSentMeeting = sentMeeting.timeStart != null ? sentMeeting : null;
                    outgoingItems.add(new PelraVanListItem.MeetingItem(sentMeeting, userId, scheduledSentMeeting == null ? null : DateUtils.INSTANCE.formatTimeRange(scheduledSentMeeting.timeStart.longValue(), scheduledSentMeeting.timeEnd.longValue(), android.text.format.DateFormat.is24HourFormat(context), timeZoneId)));
                }
                ArrayList receivedMeetings = new ArrayList();
                for (Object meeting : meetings) {
                    if (g_2.a(((PelraVanMeetingDomainModel) meeting).receiver.id, userId)) {
                        receivedMeetings.add(meeting);
                    }
                }
                Iterable<PelraVanMeetingDomainModel> sortedReceivedMeetings = CollectionsKt___CollectionsKt.b0(receivedMeetings, new PelraVanMeetingThirdComparator<>());
                ArrayList incomingItems = new ArrayList(aw.i_2.n(sortedReceivedMeetings, 10));
                for (final PelraVanMeetingDomainModel receivedMeeting : sortedReceivedMeetings) {
                    final PelraVanMeetingDomainModel scheduledReceivedMeeting = receivedMeeting.timeStart != null ? receivedMeeting : null;
                    incomingItems.add(new PelraVanListItem.MeetingItem(receivedMeeting, userId, scheduledReceivedMeeting == null ? null : DateUtils.INSTANCE.formatTimeRange(scheduledReceivedMeeting.timeStart.longValue(), scheduledReceivedMeeting.timeEnd.longValue(), android.text.format.DateFormat.is24HourFormat(context), timeZoneId)));
                }
                // Incoming meetings come before outgoing ones even though outgoing items are built
                // first. A section and its title appear only when it has items, so an empty
                // meeting list yields an empty result.
                if (!incomingItems.isEmpty()) {
                    String string = context.getString(R.string.business_matching_incoming_meetings_section_title);
                    g_2.d(string, "context.getString(R.stri\u2026g_meetings_section_title)");
                    // The title is filled with the section's item count, so three incoming
                    // meetings put 3 into the incoming title.
                    String format = String.format(string, Arrays.copyOf(new Object[]{Integer.valueOf(incomingItems.size())}, 1));
                    g_2.d(format, "java.lang.String.format(format, *args)");
                    listItems.add(new PelraVanListItem.SectionItem(format));
                    listItems.addAll(incomingItems);
                }
                if (!outgoingItems.isEmpty()) {
                    String string2 = context.getString(R.string.business_matching_outgoing_meetings_section_title);
                    g_2.d(string2, "context.getString(R.stri\u2026g_meetings_section_title)");
                    String format2 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(outgoingItems.size())}, 1));
                    g_2.d(format2, "java.lang.String.format(format, *args)");
                    listItems.add(new PelraVanListItem.SectionItem(format2));
                    listItems.addAll(outgoingItems);
                }
                return listItems;
            case 2:
                AttachmentUploader attachmentUploader = (AttachmentUploader) this.receiver;
                byte[] attachmentByteArray = (byte[]) obj;
                g_2.e(attachmentUploader, "this$0");
                g_2.e(attachmentByteArray, "attachmentByteArray");
                AttachmentUploadUseCase attachmentUploadUseCase = attachmentUploader.attachmentUploadUseCase;
                return attachmentUploadUseCase.upload(attachmentUploadUseCase.restDomainRepository.toBody(attachmentByteArray));
            case 3:
                AuthorizeViewModel authorizeViewModel = (AuthorizeViewModel) this.receiver;
                List<Integer> eventIds = (List) obj;
                g_2.e(authorizeViewModel, "this$0");
                g_2.e(eventIds, "eventIds");
                // With no event ids the attend call is skipped.
                return !eventIds.isEmpty() ? authorizeViewModel.attendEventUseCase.execute(eventIds) : o_2.h(Boolean.TRUE);
            case 4:
                EventAccessViewModel eventAccessViewModel = (EventAccessViewModel) this.receiver;
                EventWithComponentsDomainModel eventWithComponentsDomainModel = (EventWithComponentsDomainModel) obj;
                g_2.e(eventAccessViewModel, "this$0");
                g_2.e(eventWithComponentsDomainModel, "eventWithComponents");
                EventComponentsUseCase eventComponentsUseCase = eventAccessViewModel.loadDefaultComponentUseCase;
                final EventDomainModel eventDomainModel = eventWithComponentsDomainModel.event;
                final List<ComponentDomainModel> components = eventWithComponentsDomainModel.components;
                g_2.e(eventDomainModel, "event");
                g_2.e(components, "components");
                ComponentDomainModel componentDomainModel = null;
                Iterator<ComponentDomainModel> componentIterator = components.iterator();
                // The loop stops at the first default component, so only that one is used when
                // several are marked.
                while (componentIterator.hasNext()) {
                    ComponentDomainModel candidate = componentIterator.next();
                    if (candidate.isDefault) {
                        componentDomainModel = candidate;
                        break;
                    }
                }
                // Without a component marked as default, the first one is used.
                final ComponentDomainModel defaultComponent = componentDomainModel == null ? CollectionsKt___CollectionsKt.C(components) : componentDomainModel;
                LoadEventComponentsUseCase loadEventComponentsUseCase = eventComponentsUseCase.loadEventComponentsUseCase;
                // Only this one component is loaded here; the flat map below then gets the result
                // together with the whole event.
                List componentsToLoad = w.c_2.e(defaultComponent);
                o_2 loadedComponents = loadEventComponentsUseCase.execute(new LoadEventComponentsBody(componentsToLoad));
                EventComponentsFlatMapFunction flatMapFunction = new EventComponentsFlatMapFunction(eventWithComponentsDomainModel, eventAccessViewModel, 1);
                return new SingleFlatMap<>(loadedComponents, flatMapFunction);
            case 5:
                EventFragmentPresenter eventFragmentPresenter = (EventFragmentPresenter) this.receiver;
                TextInputBinding textInputBinding = (TextInputBinding) obj;
                int classInit = EventFragmentPresenter.CLASS_INIT;
                g_2.e(eventFragmentPresenter, "this$0");
                g_2.e(textInputBinding, "it");
                return new QuizResponseDomainModel(eventFragmentPresenter.quizAnswerId, textInputBinding.getEditText().getText().toString());
            case 6:
                CreatePelraVanMeetingBody createPelraVanMeetingBody = (CreatePelraVanMeetingBody) this.receiver;
                PelraVanMeetingResponse pelraVanMeetingResponse = (PelraVanMeetingResponse) obj;
                g_2.e(createPelraVanMeetingBody, "$argument");
                g_2.e(pelraVanMeetingResponse, "it");
                RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
                return restModelMapper.toPelraVanMeeting(w.c_2.e(pelraVanMeetingResponse), createPelraVanMeetingBody.type);
            case 7:
                Optional optional = (Optional) this.receiver;
                ThreadWithUser threadWithUser = (ThreadWithUser) obj;
                g_2.e(optional, "$optionalEvent");
                g_2.e(threadWithUser, "it");
                DataModelMapper dataModelMapper = DataModelMapper.INSTANCE;
                Object optionalValue = optional.value;
                // The event must already be present in the optional when a thread is mapped.
                g_2.c(optionalValue);
                final EventDomainModel threadEvent = ((EventWithComponentsDomainModel) optionalValue).event;
                g_2.e(threadEvent, "event");
                // Cover name and cover image come from the event only for sticky threads and are
                // null for all others.
                return new BralaVoThread(threadWithUser.thread.id, threadWithUser.thread.message, threadWithUser.thread.isHighlighted, threadWithUser.thread.isSticky, !threadWithUser.thread.isSticky ? null : threadEvent.coverName, !threadWithUser.thread.isSticky ? null : threadEvent.coverImage, threadWithUser.thread.likesCounter, threadWithUser.thread.commentsCounter, threadWithUser.thread.uuid, DataModelMapper.toUserDomainModel(dataModelMapper, threadWithUser.threadUser, null, 2), threadWithUser.thread.createdAt, threadWithUser.thread.updatedAt, dataModelMapper.toAttachmentDomainModel(threadWithUser.thread.imageAttachment), null, threadWithUser.thread.isLiked);
            case 8:
                NotificationRepositoryImpl notificationRepositoryImpl = (NotificationRepositoryImpl) this.receiver;
                List timestamps = (List) obj;
                g_2.e(notificationRepositoryImpl, "this$0");
                g_2.e(timestamps, "latestNotificationTimestamp");
                Long latestTimestamp = (Long) CollectionsKt___CollectionsKt.E(timestamps);
                // The page holds 40 notifications and is bounded by the stored timestamp plus one,
                // so 1000 gives 1001; when the list yields no timestamp the bound is null.
                return new io.reactivex.internal.operators.single.a_2<>(new pv.e_2<>(notificationRepositoryImpl.notificationDao.getPage(40, latestTimestamp == null ? null : Long.valueOf(latestTimestamp.longValue() + 1)), new ViewCallback(notificationRepositoryImpl, 1)), ResultMapper.listTrue);
            case 9:
                SyncAttendancesUseCase syncAttendancesUseCase = (SyncAttendancesUseCase) this.receiver;
                List<String> myScheduleUpdates = (List) obj;
                g_2.e(syncAttendancesUseCase, "this$0");
                g_2.e(myScheduleUpdates, "myScheduleUpdates");
                return syncAttendancesUseCase.updateRemindersUseCase.execute(new ScheduleUpdateRequest(myScheduleUpdates));
            case 10:
                MyFriendsSyncUseCase myFriendsSyncUseCase = (MyFriendsSyncUseCase) this.receiver;
                UpdateMyFriendsDomainBody updateMyFriendsDomainBody = (UpdateMyFriendsDomainBody) obj;
                g_2.e(myFriendsSyncUseCase, "this$0");
                g_2.e(updateMyFriendsDomainBody, "domainBody");
                return myFriendsSyncUseCase.friendsRepository.updateMyFriends(updateMyFriendsDomainBody);
            case 11:
                EditProfilePresenter editProfilePresenter = (EditProfilePresenter) this.receiver;
                List<String> userTags = (List) obj;
                g_2.e(editProfilePresenter, "this$0");
                g_2.e(userTags, "userTags");
                // The given user tags are combined with the tags from the repository.
                return new io.reactivex.internal.operators.single.a_2<>(editProfilePresenter.userRepository.getTags(), new RxDispatchHandler(userTags, 10));
            case 12:
                ProfileTagList profileTagList = (ProfileTagList) this.receiver;
                String tag = (String) obj;
                g_2.e(profileTagList, "this$0");
                g_2.e(tag, "it");
                // An exact match is valid as typed; any other input ends as TagInvalid.
                if (profileTagList.containsTag(tag)) {
                    return new CountryState.TagValid(tag);
                }
                // Shorten the text until a known tag matches or nothing is left.
                while (true) {
                    // The first pass repeats the check above, so it always trims one character.
                    if (!profileTagList.containsTag(tag)) {
                        if (!(tag.length() > 0)) {
                            break;
                        }
                        tag = tag.substring(0, tag.length() - 1);
                        g_2.d(tag, "(this as java.lang.Strin\u2026ing(startIndex, endIndex)");
                    } else {
                        break;
                    }
                }
                // Holds the longest known prefix, so "abcd" with only "ab" known gives "ab"; if no
                // prefix is known, the tag ends empty.
                return new CountryState.TagInvalid(tag);
            default:
                UserAttachmentsUseCase userAttachmentsUseCase = (UserAttachmentsUseCase) this.receiver;
                // The Boolean value is not used; it only triggers the attachment reload.
                Boolean bool = (Boolean) obj;
                g_2.e(userAttachmentsUseCase, "this$0");
                g_2.e(bool, "it");
                return userAttachmentsUseCase.userRepository.getAttachments();
        }
    }
}
