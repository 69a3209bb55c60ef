/*
 * Implements an RxJava Function that runs one of fourteen branches chosen by variant, casting
 * first, second and the input to the types that branch expects, so a wrong pairing fails with
 * ClassCastException inside apply. Some branches return plain values (a filtered list, mapped
 * entities, a boolean), while others return Single chains built from repository APIs, so the type
 * of the result depends on the variant. Branches 0, 7 and 11 also change state: view model live
 * data, a database transaction and a stored show count. The private extensions after the class
 * rename body fields and API calls for branches 5, 6, 9 and 10.
 */
package app.mapping3

import app.attendee.domainbody.ObserveAttendeesFromAgendaSessionDomainBody
import app.attendee.domainbody.ObserveAttendeesFromEventDomainBody
import app.user.UserRepository as AttendeeRepositoryImpl
import pelravan.PelraVanItem as BusinessMatchingItem
import banners.LoadBannersDomainBody
import banners.ShouldShowBannerDomainBody
import app.banners.ShouldShowBannerUseCase
import pelravan.PelraVanDay
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.domain.component.usecase.LoadEventComponentsUseCase
import com.quaderel.domain.event.model.EventDomainModel
import com.quaderel.domain.tag.usecase.UpdateUserEventTagsUseCase
import consumers.SuccessConsumer
import app.components.EventComponentsViewModel
import domain.event.EventWithComponentsDomainModel
import domain.event.InsertEventWithComponentsDomainBody
import eventsync.EventSyncer
import eventsync.ResultMappers
import bralavo.domain.body.GetBralaVoThreadDomainBody as FollowUpDomainBody
import bralavo.data.BralaVoRepositoryImpl as FollowUpRepository
import inbox.database.FenneLixWithUsersAndLastMessageDB
import app.inbox3.PartnersRepositoryImpl as InboxRepositoryImpl
import inboxrepository.ThreadCreatedConsumer
import app.syveno.LoadPelraVanMeetingsDomainBody
import app.pelravan.db.PelraVanMeetingsWithUsersDB as RemoteMeetingsWithUsers
import pelravan.data.PelraVanRepositoryImpl as MeetingsRepositoryImpl
import meetingsrepository.SaveMeetingsTask
import common.Optional
import unavailabilitybody.SendUnavailabilityDomainBody
import repository.ChatRepositoryImpl as UnavailabilityRepositoryImpl
import usertags.UpdateUserEventTagsDomainBody

/**
 * Holds several small mapping functions; [variant] selects the one applied to the input,
 * [first] and [second] are the values it captured.
 */
class ResultMapperFunction(
    val first: Any,
    val second: Any,
    val variant: Int
) : io.reactivex.functions.Function<Any, Any> {

    /**
     * A cast to a generic list only checks that the value is a List, because element types are
     * erased at runtime, so a list of the wrong element type passes here and fails later where an
     * element is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any): Any {
        // Any variant outside 0 to 12, negatives included, falls through to the tag update in the
        // else branch.
        return when (variant) {
            0 -> {
                val viewModel = first as UnavailabilityViewModel
                val day = second as PelraVanDay
                val unavailabilities = input as List<BusinessMatchingItem>
                // The day's items are replaced in the view model first, so the flattened list
                // below already holds the new ones; for days D1 [a] and D2 [b, c], replacing D1
                // with [x] sends [x, b, c] in list order.
                viewModel.replaceDayUnavailabilities(day, unavailabilities)
                viewModel.unavailabilityDays = null
                val sendUseCase = viewModel._sendUnavailabilityUseCase
                // Both the current event id and the days list must be present: each is
                // dereferenced with !!, so a null throws NullPointerException before anything is
                // sent.
                val eventId = viewModel._storageRepository.getCurrentEventId()!!
                val items = viewModel.daysWithUnavailabilityLiveData.value!!.flatMap { it.items }
                val body = SendUnavailabilityDomainBody(eventId, items)
                sendUseCase.prepareSingle(sendUseCase.unavailabilityRepository.sendUnavailability(body))
            }
            1 -> {
                val syncer = first as EventSyncer
                val eventWithComponents = second as EventWithComponentsDomainModel
                // The input is ignored; the event and its components go in as one body, and the
                // insert call's return value is this branch's result.
                syncer.insertEventUseCase.insert(
                    InsertEventWithComponentsDomainBody(eventWithComponents.event, eventWithComponents.components)
                )
            }
            2 -> {
                val searchQuery = second as String
                val events = input as List<EventDomainModel>
                // The name match is a case-insensitive substring test: the query "expo" keeps
                // "Tech EXPO" because both sides are lowercased, and an empty query keeps every
                // event because any string contains the empty one.
                events.filter { event ->
                    event.name.toLowerCase().contains(searchQuery.toLowerCase())
                }
            }
            3 -> {
                val eventWithComponents = first as EventWithComponentsDomainModel
                val viewModel = second as EventComponentsViewModel
                // Only the first component whose name equals BannerComponent exactly, case
                // included, triggers a banner load; its event id and its own id form the request
                // body.
                val bannerComponent = eventWithComponents.components.firstOrNull {
                    it.componentName == "BannerComponent"
                }
                val loadBanners = bannerComponent?.let { component: ComponentDomainModel ->
                    val useCase = viewModel.loadBannersUseCase
                    useCase.prepareResult(
                        useCase.bannerRepository.loadBanners(LoadBannersDomainBody(component.eventId, component.id))
                    )
                }
                // Without such a component no banner request is made and Single.just(true) is
                // returned instead.
                loadBanners ?: io.reactivex.Single.just(true)
            }
            4 -> {
                val days = first as List<Nothing>
                val eventTimezone = second as String
                RestModelMapper.mapWithDays(input as List<Nothing>, days, eventTimezone)
            }
            5 -> {
                val domainBody = first as ObserveAttendeesFromEventDomainBody
                val repository = second as AttendeeRepositoryImpl
                val attendees = input as List<Nothing>
                val attendeeIds = domainBody.attendeeIds
                // A null id list returns the attendees unchanged, while a non-null one, even an
                // empty one, goes through the repository's tag filter.
                if (attendeeIds != null) repository.filterByIds(attendees, attendeeIds) else attendees
            }
            6 -> {
                val domainBody = first as ObserveAttendeesFromAgendaSessionDomainBody
                val repository = second as AttendeeRepositoryImpl
                val attendees = input as List<Nothing>
                val attendeeIds = domainBody.attendeeIds
                if (attendeeIds != null) repository.filterByIds(attendees, attendeeIds) else attendees
            }
            7 -> {
                val repository = first as MeetingsRepositoryImpl
                val domainBody = second as LoadPelraVanMeetingsDomainBody
                val remoteMeetingsWithUsers = input as RemoteMeetingsWithUsers
                val meetings = ArrayList<Any>()
                // The task receives the empty meetings list and runs inside one database
                // transaction; the branch returns that same list afterwards, so its contents are
                // whatever the task put there.
                repository.database.runInTransaction(
                    SaveMeetingsTask(repository, domainBody, remoteMeetingsWithUsers, meetings)
                )
                meetings
            }
            8 -> {
                val repository = first as UnavailabilityRepositoryImpl
                val domainBody = second as SendUnavailabilityDomainBody
                val unavailabilities = input as List<Nothing>
                // A stored time zone is required: getTimeZone() is dereferenced with !!, so a
                // missing zone throws NullPointerException instead of producing entities.
                repository.mapper.toUnavailabilityEntities(
                    domainBody,
                    unavailabilities,
                    repository.storage.getTimeZone()!!
                )
            }
            9 -> {
                val repository = first as FollowUpRepository
                val domainBody = second as FollowUpDomainBody
                val request = repository.api.request(
                    domainBody.firstId,
                    domainBody.secondId,
                    domainBody.thirdId,
                    domainBody.fourthId
                )
                // The success consumer is attached before the map, so it sees the raw response and
                // runs before FOLLOW_UP_RESULT produces the branch's value.
                val withCallback = io.reactivex.internal.operators.single.SingleDoOnSuccess(request, SuccessConsumer(repository, 13))
                io.reactivex.internal.operators.single.SingleMap(withCallback, ResultMappers.FOLLOW_UP_RESULT)
            }
            10 -> {
                val repository = first as InboxRepositoryImpl
                val recipientsIds = second as List<Int>
                val inboxThreads = input as List<FenneLixWithUsersAndLastMessageDB>
                // With no stored thread, a new one is created on the server for the recipients;
                // otherwise the id of the first thread in the input is returned at once, wrapped
                // in Optional, with no request.
                if (inboxThreads.isEmpty()) {
                    val createdThread = repository.api.createThread(recipientsIds)
                    // ThreadCreatedConsumer sees the created thread before CREATED_THREAD_ID maps
                    // it to the result.
                    val withCallback = io.reactivex.internal.operators.single.SingleDoOnSuccess(createdThread, ThreadCreatedConsumer(repository, 1))
                    io.reactivex.internal.operators.single.SingleMap(withCallback, ResultMappers.CREATED_THREAD_ID)
                } else {
                    io.reactivex.internal.operators.single.SingleJust(Optional(inboxThreads.first().thread.id))
                }
            }
            11 -> {
                val useCase = first as ShouldShowBannerUseCase
                val argument = second as ShouldShowBannerDomainBody
                val banners = input as List<*>
                // The show count is set to 1 for the event whether or not any banners came back;
                // the result only tells whether the list is non-empty.
                useCase.ticketDao.setShowCount(argument.eventId, 1)
                banners.isNotEmpty()
            }
            12 -> {
                val useCase = first as LoadEventComponentsUseCase
                val component = second as ComponentDomainModel
                // Only the captured component is loaded; the input is ignored.
                useCase.loadComponent(component)
            }
            else -> UpdateUserEventTagsUseCase.updateTags(
                first as UpdateUserEventTagsUseCase,
                second as UpdateUserEventTagsDomainBody,
                input as Optional<*>
            )
        }
    }
}

/** The tag ids the attendee list is filtered by (variants 5 and 6). */
private val ObserveAttendeesFromEventDomainBody.attendeeIds: List<Int>?
    get() = userTagIdsToFilter

/**
 * The agenda session body uses the same mapping as the event body: the filter ids come from
 * userTagIdsToFilter.
 */
private val ObserveAttendeesFromAgendaSessionDomainBody.attendeeIds: List<Int>?
    get() = userTagIdsToFilter

/** Keeps the attendees having at least one of [tagIds], through the repository's tag filter. */
private fun AttendeeRepositoryImpl.filterByIds(
    attendees: List<com.quaderel.domain.user.UserDomainModel>,
    tagIds: List<Int>
) = attendees.filterUsersByTags(tagIds)

/** Variant 9 loads one thread of a channel: the four ids are its event, component, channel and thread. */
private val FollowUpDomainBody.firstId get() = eventId
private val FollowUpDomainBody.secondId get() = componentId
private val FollowUpDomainBody.thirdId get() = channelId
private val FollowUpDomainBody.fourthId get() = threadId

/**
 * The four ids go to fetchPlaceSlots in the order event, component, channel, thread.
 */
private fun app.mapper.ApiService.request(eventId: Int, componentId: Int, channelId: Int, threadId: Int) =
    fetchPlaceSlots(eventId, componentId, channelId, threadId)

/** Variant 10 opens a thread with the recipients before any message is written. */
private fun app.mapper.ApiService.createThread(recipientsIds: List<Int>) =
    fetchCatalogItems("", recipientsIds.map { it.toString() })
