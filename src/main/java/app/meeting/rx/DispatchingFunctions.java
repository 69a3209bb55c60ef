/*
 * Small RxJava callbacks, each picked by the integer kind given at construction, with the one
 * stored argument cast to the owner object or request body that branch needs. accept has two
 * branches and apply has fifteen, and the two methods number their kinds independently. Most apply
 * branches map a list element by element into domain, database or search-result models. Others
 * build further Single or Observable chains for the caller to flatten. One branch splits sessions
 * that cross midnight in the event's time zone into two parts.
 */
package app.meeting.rx;

import android.content.Context;
import android.text.format.DateFormat;

import io.reactivex.Single;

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

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import io.reactivex.internal.operators.observable.ObservableMap;

import domain.event.PersonsSearchResultDomainModel;

import session.db.SessionWithFullDataDB;

import app.attendee.domainbody.ObserveAttendeesFromComponentDomainBody;
import app.attendee.domainbody.SearchComponentAttendeesDomainBody;

import app.editprofile.EditProfileViewModel;

import actions.ActionModel;
import user.User;

import app.agenda.SessionsRepository;

import app.session.SessionStore;

import app.search.SearchResult;

import app.attachment.AttachmentUploadUseCase;

import app.privario.db.PrivaRioPhotoDb;
import app.privario.db.PrivaRioPhotoWithUserDb;

import domain.privario.AddPhotoDomainBody;

import domain.event.DeleteEventsDomainBody;
import domain.event.EventIdDomainBody;

import app.day.Day;

import app.speakers.nav.SpeakersViewModel;

import speakeritems.SpeakerListItem;

import app.meetings.MeetingsHost;

import pelravan.PelraVanSessionDomainModel;

import pelravan.PelraVanDay;

import app.time.DateUtils;

import exhibitor.GetExhibitorContactUserDomainBody;

import exhibitor.model.ContactUserModel;

import app.event.usecase.DeleteEventsUseCase;

import app.sessions.AgendaSessionRemindersUseCase;

import countries.ProfileTagList;

import app.pelravan.ActionDispatcher;

import common.Optional;

import eventinfo.EventInfoMapper;

import app.rx.SearchFriendsSource;

import kotlin.jvm.functions.Function1;

import agendalist.AgendaListLoader;

import meetingupdates.MeetingUpdatesHandler;

import reminders.RemindersFunction;

import search.QueryFunction;

import validation.ValidationResult;
import kotlin.collections.CollectionsKt;

public final class DispatchingFunctions implements Consumer, Function {
	/**
	 * Its runtime type must match the branch chosen by kind, or the cast at the top of that branch
	 * throws ClassCastException.
	 */
	public final Object argument;
	/**
	 * Kind 0 means an ActionSyncer in accept but a SearchFriendsSource in apply, so an instance
	 * works with only one of the two methods.
	 */
	public final int kind;

	public DispatchingFunctions(Object obj, int i) {
		this.kind = i;
		this.argument = obj;
	}

	@Override // io.reactivex.functions.Consumer
	public void accept(Object obj) {
		switch (this.kind) {
			case 0:
				ActionSyncer syncer = (ActionSyncer) this.argument;
				ActionModel actionModel = (ActionModel) obj;
				Intrinsics.checkNotNullParameter(syncer, "this$0");
				SessionStore sessionStore = syncer.sessionStore;
				Intrinsics.checkNotNullExpressionValue(actionModel, "it");
				// The store is updated before the id is saved, so the preference only ever names
				// an action the store has already received.
				sessionStore.update(actionModel);
				// Saves the id that the session-store reload reads back through the saved current
				// id.
				syncer.preferences.setCurrentId(actionModel.data.getId());
				return;
			default:
				AgendaListLoader loader = (AgendaListLoader) this.argument;
				List list = (List) obj;
				Intrinsics.checkNotNullParameter(loader, "this$0");
				// The emitted list is ignored; this branch only clears the loader's busy flag.
				loader.loading = false;
				return;
		}
	}

	@Override // io.reactivex.functions.Function
	public Object apply(Object obj) {
		switch (this.kind) {
			case 0:
				SearchFriendsSource searchSource = (SearchFriendsSource) this.argument;
				PersonsSearchResultDomainModel personsSearchResultDomainModel = (PersonsSearchResultDomainModel) obj;
				Intrinsics.checkNotNullParameter(searchSource, "this$0");
				Intrinsics.checkNotNullParameter(personsSearchResultDomainModel, "it");
				Iterable persons = personsSearchResultDomainModel.getPersons();
				// Drops every person whose id equals the current user's uuid, so searchers never
				// find themselves; the relative order of the others is kept.
				ArrayList otherPersons = new ArrayList();
				for (Object element : persons) {
					if (!Intrinsics.areEqual(((IPerson) element).getId(), ((SearchComponentAttendeesDomainBody) searchSource.body).getCurrentUserUuid())) {
						otherPersons.add(element);
					}
				}
				// collectionSizeOrDefault returns the list's size when given a collection, so the
				// output list is pre-sized exactly; 10 is used only for non-collection iterables.
				ArrayList personResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(otherPersons, 10));
				for (Object person : otherPersons) {
					personResults.add(new SearchResult.PersonResult((IPerson) person));
				}
				return personResults;
			case 1:
				SpeakersViewModel speakersViewModel = (SpeakersViewModel) this.argument;
				List speakers = (List) obj;
				Intrinsics.checkNotNullParameter(speakersViewModel, "this$0");
				Intrinsics.checkNotNullParameter(speakers, "it");
				Context context = speakersViewModel.context;
				Intrinsics.checkNotNullParameter(context, "context");
				// LinkedHashSet of titles already emitted: a section header is added just before
				// the first speaker that carries its title, and never again.
				Set seenTitles = new LinkedHashSet<>();
				ArrayList speakerItems = new ArrayList();
				for (Object item : speakers) {
					SpeakerDomainModel speaker = (SpeakerDomainModel) item;
					String sectionTitle = context.getString(speaker.isVip()
							? com.quaderel.sephora.R.string.bravano_vip_section_title
							: com.quaderel.sephora.R.string.speakers_all_section_title);
					Intrinsics.checkNotNullExpressionValue(sectionTitle, "if (speaker.vip)\n       \u2026eakers_all_section_title)");
					// Input order is kept, so [VIP A, regular B, VIP C] becomes [VIP header, A,
					// all header, B, C], with C placed after B's header.
					if (!seenTitles.contains(sectionTitle)) {
						seenTitles.add(sectionTitle);
						speakerItems.add(new SpeakerListItem.Section(sectionTitle));
					}
					speakerItems.add(new SpeakerListItem.Speaker(speaker));
				}
				return speakerItems;
			case 2:
				UIMapper uiMapper = (UIMapper) this.argument;
				List resources = (List) obj;
				// getClass serves only as a null check on the mapper; the mapper itself takes no
				// part in the mapping.
				uiMapper.getClass();
				Intrinsics.checkNotNullParameter(resources, "resources");
				ArrayList resourceResults = new ArrayList(CollectionsKt.collectionSizeOrDefault(resources, 10));
				for (Object resource : resources) {
					resourceResults.add(new SearchResult.ResourceResult((ResourceDomainModel) resource));
				}
				return resourceResults;
			case 3:
				EditProfileViewModel editProfileViewModel = (EditProfileViewModel) this.argument;
				byte[] avatarBytes = (byte[]) obj;
				Intrinsics.checkNotNullParameter(editProfileViewModel, "this$0");
				Intrinsics.checkNotNullParameter(avatarBytes, "avatarByteArray");
				AttachmentUploadUseCase attachmentUploadUseCase = editProfileViewModel.attachmentUploadUseCase;
				// Returns whatever the upload use case returns for the avatar bytes, for the
				// caller to chain.
				return attachmentUploadUseCase.upload(avatarBytes);
			case 4:
				AddPhotoDomainBody addPhotoDomainBody = (AddPhotoDomainBody) this.argument;
				PrivaRioResponse response = (PrivaRioResponse) obj;
				Intrinsics.checkNotNullParameter(addPhotoDomainBody, "$argument");
				Intrinsics.checkNotNullParameter(response, "it");
				RestModelMapper restModelMapper = RestModelMapper.INSTANCE;
				// The photo is tied to the component id taken from the request body, not from the
				// response.
				PrivaRioPhotoDb privaRio = restModelMapper.mapPrivaRioPhoto(response, addPhotoDomainBody.getComponentId());
				User user = restModelMapper.mapUser(response.getUser());
				return new PrivaRioPhotoWithUserDb(privaRio, user);
			case 5:
				EventIdDomainBody eventIdDomainBody = (EventIdDomainBody) this.argument;
				List dayResponses = (List) obj;
				Intrinsics.checkNotNullParameter(eventIdDomainBody, "$argument");
				Intrinsics.checkNotNullParameter(dayResponses, "it");
				// Every Day built from this response shares the one event id from the request
				// body, while each keeps its own id and date.
				int eventId = eventIdDomainBody.getEventId();
				ArrayList days = new ArrayList(CollectionsKt.collectionSizeOrDefault(dayResponses, 10));
				for (Object dayItem : dayResponses) {
					AgendaSessionDayResponse agendaSessionDayResponse = (AgendaSessionDayResponse) dayItem;
					int id = agendaSessionDayResponse.getId();
					days.add(new Day(id, eventId, agendaSessionDayResponse.getDate()));
				}
				return days;
			case 6:
				AgendaRepository agendaRepository = (AgendaRepository) this.argument;
				List sessions = (List) obj;
				Intrinsics.checkNotNullParameter(agendaRepository, "this$0");
				Intrinsics.checkNotNullParameter(sessions, "sessions");
				// The time zone and the 24-hour setting are read once per emission and shared by
				// every session in the list; a missing time zone throws at the checkNotNull below.
				String timeZoneId = agendaRepository.eventSettings.getTimeZoneId();
				boolean is24HourFormat = DateFormat.is24HourFormat(agendaRepository.context);
				Intrinsics.checkNotNull(timeZoneId);
				ArrayList mappedSessions = new ArrayList(CollectionsKt.collectionSizeOrDefault(sessions, 10));
				for (Object session : sessions) {
					mappedSessions.add(DataModelMapper.INSTANCE.toSessionDomainModel((SessionWithFullDataDB) session, is24HourFormat, timeZoneId));
				}
				return mappedSessions;
			case 7:
				ObserveAttendeesFromComponentDomainBody domainBody = (ObserveAttendeesFromComponentDomainBody) this.argument;
				List users = (List) obj;
				Intrinsics.checkNotNullParameter(domainBody, "$domainBody");
				Intrinsics.checkNotNullParameter(users, "it");
				// The component id is an Integer and may be null; it is passed unchanged to each
				// mapped user.
				Integer componentId = domainBody.getComponentId();
				ArrayList attendees = new ArrayList(CollectionsKt.collectionSizeOrDefault(users, 10));
				for (Object userItem : users) {
					attendees.add(DataModelMapper.INSTANCE.toUserDomainModel((User) userItem, componentId));
				}
				return attendees;
			case 8:
				MeetingsHost meetingsHost = (MeetingsHost) this.argument;
				List matchingSessions = (List) obj;
				Intrinsics.checkNotNullParameter(meetingsHost, "this$0");
				Intrinsics.checkNotNullParameter(matchingSessions, "sessions");
				String hostTimeZoneId = meetingsHost.eventSettings.getTimeZoneId();
				Intrinsics.checkNotNull(hostTimeZoneId);
				ArrayList splitSessions = new ArrayList();
				for (Object sessionItem : matchingSessions) {
					PelraVanSessionDomainModel matchingSession = (PelraVanSessionDomainModel) sessionItem;
					DateTime startDate = new DateTime(matchingSession.getStartTime()).withZone(DateTimeZone.forID(hostTimeZoneId));
					DateTime endDate = new DateTime(matchingSession.getEndTime()).withZone(DateTimeZone.forID(hostTimeZoneId));
					// Start and end are compared by day of month in the event's time zone, not the
					// device's.
					if (startDate.getDayOfMonth() == endDate.getDayOfMonth()) {
						splitSessions.add(matchingSession);
					}
					else {
						// A session running past midnight is split into a part ending at 23:59 and a part on the next day
						DateTime endOfStartDay = startDate.withHourOfDay(23).withMinuteOfHour(59);
						splitSessions.add(matchingSession.copy(matchingSession.getId(), matchingSession.getComponentId(), matchingSession.getStartTime(), endOfStartDay.getMillis(), matchingSession.getTimePeriod(), matchingSession.getTitle(), matchingSession.getOrder(), matchingSession.getPlaces(), matchingSession.getDay()));
						// For a session running 22:00 to 01:30, the first part keeps 22:00 and
						// ends at 23:59 (with the start time's seconds), and this second part runs
						// from 00:00 of the next day to 01:30.
						long nextDayStart = startDate.plusDays(1).withTimeAtStartOfDay().getMillis();
						// The second part keeps the original day's id but takes the end date's day
						// string, so it is listed under the following date.
						int dayId = matchingSession.getDay().id;
						DateUtils dateUtils = DateUtils.INSTANCE;
						String endDay = DateUtils.parseDateTimeToEventDayString(endDate);
						Intrinsics.checkNotNullExpressionValue(endDay, "DateUtils.parseDateTimeToEventDayString(endDate)");
						PelraVanDay day = new PelraVanDay(dayId, endDay);
						splitSessions.add(matchingSession.copy(matchingSession.getId(), matchingSession.getComponentId(), nextDayStart, matchingSession.getEndTime(), matchingSession.getTimePeriod(), matchingSession.getTitle(), matchingSession.getOrder(), matchingSession.getPlaces(), day));
					}
				}
				return splitSessions;
			case 9:
				GetExhibitorContactUserDomainBody getExhibitorContactUserDomainBody = (GetExhibitorContactUserDomainBody) this.argument;
				ContactUserModel contactUser = (ContactUserModel) obj;
				Intrinsics.checkNotNullParameter(getExhibitorContactUserDomainBody, "$argument");
				Intrinsics.checkNotNullParameter(contactUser, "it");
				// The contact is mapped with the event id from the request body.
				return DataModelMapper.INSTANCE.mapContactUser(contactUser, getExhibitorContactUserDomainBody.getEventId());
			case 10:
				AgendaSessionRemindersUseCase remindersUseCase = (AgendaSessionRemindersUseCase) this.argument;
				Optional optionalEvent = (Optional) obj;
				Intrinsics.checkNotNullParameter(remindersUseCase, "this$0");
				Intrinsics.checkNotNullParameter(optionalEvent, "optionalEvent");
				SessionsRepository sessionsRepository = remindersUseCase.sessionsRepository;
				Object event = optionalEvent.value;
				// An empty Optional throws NullPointerException here, so this branch needs an
				// event to be present.
				Intrinsics.checkNotNull(event);
				Single eventSessions = sessionsRepository.getSessionsForEvent(((EventDomainModel) event).getId());
				ActionDispatcher actionDispatcher = new ActionDispatcher(remindersUseCase, optionalEvent, 16);
				Objects.requireNonNull(eventSessions);
				// Builds the chain without subscribing: fetch the event's sessions, run the
				// ActionDispatcher side effect on success, then map the result with
				// RemindersFunction.
				io.reactivex.internal.operators.single.SingleDoOnSuccess remindersSingle = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(eventSessions, actionDispatcher);
				RemindersFunction remindersFunction = RemindersFunction.INSTANCE;
				return new io.reactivex.internal.operators.single.SingleMap<>(remindersSingle, remindersFunction);
			case 11:
				MeetingUpdatesHandler updatesHandler = (MeetingUpdatesHandler) this.argument;
				List meetingUpdates = (List) obj;
				Intrinsics.checkNotNullParameter(updatesHandler, "this$0");
				Intrinsics.checkNotNullParameter(meetingUpdates, "meetingUpdates");
				Single currentEvent = updatesHandler.eventRepository.getCurrentEvent();
				// The updates are captured in the mapper, so they are combined with the current
				// event once that Single emits.
				EventInfoMapper eventInfoMapper = new EventInfoMapper(updatesHandler, meetingUpdates, 7);
				return new io.reactivex.internal.operators.single.SingleMap<>(currentEvent, eventInfoMapper);
			case 12:
				DeleteEventsUseCase deleteEventsUseCase = (DeleteEventsUseCase) this.argument;
				DeleteEventsDomainBody deleteEventsDomainBody = (DeleteEventsDomainBody) obj;
				Intrinsics.checkNotNullParameter(deleteEventsUseCase, "this$0");
				Intrinsics.checkNotNullParameter(deleteEventsDomainBody, "deleteEventsDomainBody");
				// An empty id list short-circuits to Single.just(true) without calling the
				// repository; otherwise the repository's Single is returned.
				return !deleteEventsDomainBody.getIdsToDelete().isEmpty() ? deleteEventsUseCase.eventRepository.deleteEvents(deleteEventsDomainBody) : Single.just(Boolean.TRUE);
			case 13:
				ProfileTagList profileTagList = (ProfileTagList) this.argument;
				String query = (String) obj;
				Intrinsics.checkNotNullParameter(profileTagList, "this$0");
				Intrinsics.checkNotNullParameter(query, "it");
				// Wraps the query in a one-item Observable, maps it with QueryFunction, then maps
				// that result with a SwitchingFunction bound to the tag list; the caller
				// subscribes to or flattens the result.
				io.reactivex.internal.operators.observable.ObservableJust queryObservable = new io.reactivex.internal.operators.observable.ObservableJust<>(query);
				QueryFunction queryFunction = QueryFunction.INSTANCE;
				ObservableMap mappedQuery = new ObservableMap<>(queryObservable, queryFunction);
				SwitchingFunction switchingFunction = new SwitchingFunction(profileTagList, 12);
				return new ObservableMap<>(mappedQuery, switchingFunction);
			default:
				Function1 onValidationResult = (Function1) this.argument;
				ValidationResult validationResult = (ValidationResult) obj;
				Intrinsics.checkNotNullParameter(onValidationResult, "$onValidationResult");
				Intrinsics.checkNotNullParameter(validationResult, "it");
				// The callback runs before the Boolean is returned, so it sees every result,
				// including invalid ones.
				onValidationResult.invoke(validationResult);
				// Maps Valid to true and every other ValidationResult to false.
				return validationResult instanceof ValidationResult.Valid;
		}
	}
}
