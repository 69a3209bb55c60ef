package app.meeting.rx;

import android.content.Context;
import android.text.format.DateFormat;

import bv.Single;

import com.quaderel.app.common.work.worker.SwitchingFunction;
import com.quaderel.app.ui.UIMapper;
import com.quaderel.data.mapper.DataModelMapper;
import com.quaderel.data.mapper.RestModelMapper;
import com.quaderel.data.rest.model.agenda.AgendaSessionDayResponse;
import com.quaderel.data.rest.model.privario.PrivaRioResponse;
import com.quaderel.domain.common.IPerson;
import com.quaderel.domain.event.model.EventDomainModel;
import com.quaderel.domain.resources.ResourceDomainModel;
import com.quaderel.domain.speakers.SpeakerDomainModel;

import app.data.repository.AgendaRepository;

import gv.Consumer;
import gv.Function;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import jw.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import ov.p;

import domain.event.PersonsSearchResultDomainModel;

import session.db.SessionWithFullData;

import app.attendee.domainbody.ObserveAttendeesFromComponentDomainBody;
import app.attendee.domainbody.SearchComponentAttendeesDomainBody;

import app.editprofile.EditProfileViewModel;

import account.ActionModel;
import account.User;

import app.agenda.SessionsRepository;

import sessionstore.SessionStore;

import app.search.SearchResult;

import app.attachment.AttachmentUploadUseCase;

import app.privario.db.PrivaRioPhotoDb;
import app.privario.db.PrivaRioPhotoWithUserDb;

import domain.privario.AddPhotoDomainBody;

import domain.event.DeleteEventsDomainBody;
import domain.event.EventIdDomainBody;

import agendaday.Day;

import app.speakers.nav.SpeakersViewModel;

import speakerlist.SpeakerListItem;

import app.meetings.MeetingsHost;

import pelravan.PelraVanSessionDomainModel;

import matchingday.PelraVanDay;

import app.time.DateUtils;

import exhibitor.GetExhibitorContactUserDomainBody;

import contact.ContactUserModel;

import app.event.usecase.DeleteEventsUseCase;

import app.sessions.AgendaSessionRemindersUseCase;

import countries.ProfileTagList;

import app.pelravan.ActionDispatcher;

import optional.Optional;

import eventinfo.EventInfoMapper;

import app.rx.SearchFriendsSource;

import iw.Function1;

import agendalist.AgendaListLoader;

import meetingupdates.MeetingUpdatesHandler;

import reminders.RemindersFunction;

import search.QueryFunction;

import validation.ValidationResult;

/**
 * One class serves many small callbacks: kind picks which branch runs, and argument is the object
 * that branch casts to. A kind paired with an argument of the wrong type throws ClassCastException
 * only when the callback is invoked.
 */
public final class DispatchingFunctions implements Consumer, Function {
	public final Object argument;
	public final int kind;

	public DispatchingFunctions(Object obj, int i) {
		this.kind = i;
		this.argument = obj;
	}

	@Override // gv.Consumer
	public void accept(Object obj) {
		// Only kind 0 has its own branch here; every other kind, including negative ones, falls to
		// default and expects an AgendaListLoader argument.
		switch (this.kind) {
			case 0:
				ActionSyncer syncer = (ActionSyncer) this.argument;
				ActionModel actionModel = (ActionModel) obj;
				Intrinsics.e(syncer, "this$0");
				SessionStore sessionStore = syncer.sessionStore;
				Intrinsics.d(actionModel, "it");
				sessionStore.update(actionModel);
				// The store is updated before the id is saved as current, and DispatchingCallable
				// kind 0 later loads the store by this saved id.
				syncer.preferences.setCurrentId(actionModel.data.id);
				return;
			default:
				AgendaListLoader loader = (AgendaListLoader) this.argument;
				List list = (List) obj;
				Intrinsics.e(loader, "this$0");
				// The emitted list is ignored; this branch only clears the loading flag.
				loader.loading = false;
				return;
		}
	}

	@Override // gv.Function
	public Object apply(Object obj) {
		// Kinds 0 to 13 have their own branches; any other value falls to the validation branch at
		// the end.
		switch (this.kind) {
			case 0:
				SearchFriendsSource searchSource = (SearchFriendsSource) this.argument;
				PersonsSearchResultDomainModel personsSearchResultDomainModel = (PersonsSearchResultDomainModel) obj;
				Intrinsics.e(searchSource, "this$0");
				Intrinsics.e(personsSearchResultDomainModel, "it");
				Iterable persons = personsSearchResultDomainModel.persons;
				ArrayList otherPersons = new ArrayList();
				for (Object element : persons) {
					// Persons whose id equals currentUserId are dropped, so the searcher never
					// appears in their own results. searchSource.body must be a
					// SearchComponentAttendeesDomainBody or this cast throws.
					if (!Intrinsics.areEqual(((IPerson) element).getId(), ((SearchComponentAttendeesDomainBody) searchSource.body).currentUserId)) {
						otherPersons.add(element);
					}
				}
				ArrayList personResults = new ArrayList(aw.i_2.collectionSizeOrDefault(otherPersons, 10));
				for (Object person : otherPersons) {
					personResults.add(new SearchResult.PersonResult((IPerson) person));
				}
				return personResults;
			case 1:
				SpeakersViewModel speakersViewModel = (SpeakersViewModel) this.argument;
				List speakers = (List) obj;
				Intrinsics.e(speakersViewModel, "this$0");
				Intrinsics.e(speakers, "it");
				Context context = speakersViewModel.context;
				Intrinsics.e(context, "context");
				// The set remembers titles already emitted, so each header appears once, before
				// the first speaker with that title. Speakers [vip A, regular B, vip C] give [VIP
				// header, A, all header, B, C], so C follows B rather than A.
				Set seenTitles = new LinkedHashSet<>();
				ArrayList speakerItems = new ArrayList();
				for (Object item : speakers) {
					SpeakerDomainModel speaker = (SpeakerDomainModel) item;
					String sectionTitle = context.getString(speaker.vip
							? com.quaderel.sephora.R.string.bravano_vip_section_title
							: com.quaderel.sephora.R.string.speakers_all_section_title);
					Intrinsics.d(sectionTitle, "if (speaker.vip)\n       \u2026eakers_all_section_title)");
					if (!seenTitles.contains(sectionTitle)) {
						seenTitles.add(sectionTitle);
						speakerItems.add(new SpeakerListItem.Header(sectionTitle));
					}
					speakerItems.add(new SpeakerListItem.Speaker(speaker));
				}
				return speakerItems;
			case 2:
				UIMapper uiMapper = (UIMapper) this.argument;
				List resources = (List) obj;
				// Calling getClass throws NullPointerException when uiMapper is null; the mapper
				// is not used otherwise.
				uiMapper.getClass();
				Intrinsics.e(resources, "resources");
				ArrayList resourceResults = new ArrayList(aw.i_2.collectionSizeOrDefault(resources, 10));
				for (Object resource : resources) {
					resourceResults.add(new SearchResult.ResourceResult((ResourceDomainModel) resource));
				}
				return resourceResults;
			case 3:
				EditProfileViewModel editProfileViewModel = (EditProfileViewModel) this.argument;
				byte[] avatarBytes = (byte[]) obj;
				Intrinsics.e(editProfileViewModel, "this$0");
				Intrinsics.e(avatarBytes, "avatarByteArray");
				AttachmentUploadUseCase attachmentUploadUseCase = editProfileViewModel.attachmentUploadUseCase;
				// The bytes are first turned into an attachment, and the result of the upload is
				// returned unchanged.
				return attachmentUploadUseCase.upload(attachmentUploadUseCase.attachmentRepository.createFromBytes(avatarBytes));
			case 4:
				AddPhotoDomainBody addPhotoDomainBody = (AddPhotoDomainBody) this.argument;
				PrivaRioResponse response = (PrivaRioResponse) obj;
				Intrinsics.e(addPhotoDomainBody, "$argument");
				Intrinsics.e(response, "it");
				RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
				// The component id comes from the request body, not from the response.
				PrivaRioPhotoDb privaRio = restModelMapper.mapPrivaRioPhoto(response, addPhotoDomainBody.componentId);
				User user = restModelMapper.mapUser(response.getUser());
				return new PrivaRioPhotoWithUserDb(privaRio, user);
			case 5:
				EventIdDomainBody eventIdDomainBody = (EventIdDomainBody) this.argument;
				List dayResponses = (List) obj;
				Intrinsics.e(eventIdDomainBody, "$argument");
				Intrinsics.e(dayResponses, "it");
				// Each day takes the event id from the request, because the response gives only an
				// id and a date per day.
				int eventId = eventIdDomainBody.eventId;
				ArrayList days = new ArrayList(aw.i_2.collectionSizeOrDefault(dayResponses, 10));
				for (Object dayItem : dayResponses) {
					AgendaSessionDayResponse agendaSessionDayResponse = (AgendaSessionDayResponse) dayItem;
					int id = agendaSessionDayResponse.getId();
					days.add(new Day(id, eventId, agendaSessionDayResponse.getDate()));
				}
				return days;
			case 6:
				AgendaRepository agendaRepository = (AgendaRepository) this.argument;
				List sessions = (List) obj;
				Intrinsics.e(agendaRepository, "this$0");
				Intrinsics.e(sessions, "sessions");
				// The time zone and the 24-hour setting are read once per emission and applied to
				// every session in it. A missing time zone id throws at checkNotNull.
				String timeZoneId = agendaRepository.eventSettings.getTimeZoneId();
				boolean is24HourFormat = DateFormat.is24HourFormat(agendaRepository.context);
				Intrinsics.checkNotNull(timeZoneId);
				ArrayList mappedSessions = new ArrayList(aw.i_2.collectionSizeOrDefault(sessions, 10));
				for (Object session : sessions) {
					mappedSessions.add(DataModelMapper.INSTANCE.mapSession((SessionWithFullData) session, is24HourFormat, timeZoneId));
				}
				return mappedSessions;
			case 7:
				ObserveAttendeesFromComponentDomainBody domainBody = (ObserveAttendeesFromComponentDomainBody) this.argument;
				List users = (List) obj;
				Intrinsics.e(domainBody, "$domainBody");
				Intrinsics.e(users, "it");
				// componentId may be null and is passed unchanged to every mapped user.
				Integer componentId = domainBody.componentId;
				ArrayList attendees = new ArrayList(aw.i_2.collectionSizeOrDefault(users, 10));
				for (Object userItem : users) {
					attendees.add(DataModelMapper.INSTANCE.mapUser((User) userItem, componentId));
				}
				return attendees;
			case 8:
				MeetingsHost meetingsHost = (MeetingsHost) this.argument;
				List matchingSessions = (List) obj;
				Intrinsics.e(meetingsHost, "this$0");
				Intrinsics.e(matchingSessions, "sessions");
				// Both ends of each session are compared in the event's time zone, so a missing
				// time zone id throws before any session is mapped.
				String hostTimeZoneId = meetingsHost.eventSettings.getTimeZoneId();
				Intrinsics.checkNotNull(hostTimeZoneId);
				ArrayList splitSessions = new ArrayList();
				for (Object sessionItem : matchingSessions) {
					PelraVanSessionDomainModel matchingSession = (PelraVanSessionDomainModel) sessionItem;
					DateTime startDate = new DateTime(matchingSession.startTime).c0(DateTimeZone.forID(hostTimeZoneId));
					DateTime endDate = new DateTime(matchingSession.endTime).c0(DateTimeZone.forID(hostTimeZoneId));
					// When the two compared values match, the session is kept as one entry;
					// otherwise it yields exactly two entries.
					if (startDate.O() == endDate.O()) {
						splitSessions.add(matchingSession);
					}
					else {
						// A session running past midnight is split into a part ending at 23:59 and a part on the next day
						DateTime endOfStartDay = startDate.Z(23).b0(59);
						splitSessions.add(PelraVanSessionDomainModel.copy(matchingSession, 0, 0, 0L, endOfStartDay.c, 0L, null, 0, null, null, 503));
						long nextDayStart = endOfStartDay.a0(endOfStartDay.p.Q().j(endOfStartDay.c, 1)).c;
						// The second part keeps the original day id but takes its date string from
						// the end time.
						int dayId = matchingSession.day.id;
						DateUtils dateUtils = DateUtils.INSTANCE;
						String endDay = DateUtils.parseDateTimeToEventDayString(endDate);
						Intrinsics.d(endDay, "DateUtils.parseDateTimeToEventDayString(endDate)");
						PelraVanDay day = new PelraVanDay(dayId, endDay);
						splitSessions.add(PelraVanSessionDomainModel.copy(matchingSession, 0, 0, nextDayStart, 0L, 0L, null, 0, null, day, 251));
					}
				}
				return splitSessions;
			case 9:
				GetExhibitorContactUserDomainBody getExhibitorContactUserDomainBody = (GetExhibitorContactUserDomainBody) this.argument;
				ContactUserModel contactUser = (ContactUserModel) obj;
				Intrinsics.e(getExhibitorContactUserDomainBody, "$argument");
				Intrinsics.e(contactUser, "it");
				return DataModelMapper.INSTANCE.mapContactUser(contactUser, getExhibitorContactUserDomainBody.exhibitorId);
			case 10:
				AgendaSessionRemindersUseCase remindersUseCase = (AgendaSessionRemindersUseCase) this.argument;
				Optional optionalEvent = (Optional) obj;
				Intrinsics.e(remindersUseCase, "this$0");
				Intrinsics.e(optionalEvent, "optionalEvent");
				SessionsRepository sessionsRepository = remindersUseCase.sessionsRepository;
				Object event = optionalEvent.value;
				// An empty Optional throws here, so this branch needs an event to be present.
				Intrinsics.checkNotNull(event);
				Single eventSessions = sessionsRepository.getSessionsForEvent(((EventDomainModel) event).id);
				ActionDispatcher actionDispatcher = new ActionDispatcher(remindersUseCase, optionalEvent, 16);
				Objects.requireNonNull(eventSessions);
				// Sessions are loaded for the event's id, then combined with the event through
				// ActionDispatcher and RemindersFunction.
				pv.e_2 remindersSingle = new pv.e_2<>(eventSessions, actionDispatcher);
				RemindersFunction remindersFunction = RemindersFunction.INSTANCE;
				return new io.reactivex.internal.operators.single.a_2<>(remindersSingle, remindersFunction);
			case 11:
				MeetingUpdatesHandler updatesHandler = (MeetingUpdatesHandler) this.argument;
				List meetingUpdates = (List) obj;
				Intrinsics.e(updatesHandler, "this$0");
				Intrinsics.e(meetingUpdates, "meetingUpdates");
				Single currentEvent = updatesHandler.eventRepository.getCurrentEvent();
				// Each update list is paired with the current event, which is read through the
				// repository on every emission.
				EventInfoMapper eventInfoMapper = new EventInfoMapper(updatesHandler, meetingUpdates, 7);
				return new io.reactivex.internal.operators.single.a_2<>(currentEvent, eventInfoMapper);
			case 12:
				DeleteEventsUseCase deleteEventsUseCase = (DeleteEventsUseCase) this.argument;
				DeleteEventsDomainBody deleteEventsDomainBody = (DeleteEventsDomainBody) obj;
				Intrinsics.e(deleteEventsUseCase, "this$0");
				Intrinsics.e(deleteEventsDomainBody, "deleteEventsDomainBody");
				// An empty id list returns a successful true without calling the repository.
				return !deleteEventsDomainBody.eventIds.isEmpty() ? deleteEventsUseCase.eventRepository.deleteEvents(deleteEventsDomainBody) : Single.just(Boolean.TRUE);
			case 13:
				ProfileTagList profileTagList = (ProfileTagList) this.argument;
				String query = (String) obj;
				Intrinsics.e(profileTagList, "this$0");
				Intrinsics.e(query, "it");
				// The query is wrapped and passed through QueryFunction, then through a
				// SwitchingFunction bound to profileTagList.
				io.reactivex.internal.operators.observable.a_2 queryObservable = new io.reactivex.internal.operators.observable.a_2<>(query);
				QueryFunction queryFunction = QueryFunction.INSTANCE;
				p mappedQuery = new p<>(queryObservable, queryFunction);
				SwitchingFunction switchingFunction = new SwitchingFunction(profileTagList, 12);
				return new p<>(mappedQuery, switchingFunction);
			default:
				Function1 onValidationResult = (Function1) this.argument;
				ValidationResult validationResult = (ValidationResult) obj;
				Intrinsics.e(onValidationResult, "$onValidationResult");
				Intrinsics.e(validationResult, "it");
				// The callback runs for every result, valid or not, before the check. The return
				// value is true only for Valid, so this branch both reports each result and acts
				// as a filter.
				onValidationResult.invoke(validationResult);
				return validationResult instanceof ValidationResult.Valid;
		}
	}
}
