/*
 * Keeps event speakers in the database through SpeakerDao. loadSpeakers and loadSpeaker fetch from
 * the server through RestApiManager and write speaker entities together with speaker-session link
 * rows. The check, search and observe methods only read the DAO and map SpeakerEntity to
 * SpeakerDomainModel. loadSpeaker depends on an earlier loadSpeakers, because the stored row
 * supplies the event and component ids for its request. Observe methods emit again whenever the
 * DAO streams do.
 */
package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.database.dao.SpeakerDao
import app.database.entity.SpeakerEntity
import app.database.entity.SpeakerSessionEntity
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.data.mapper.RestModelMapper
import com.quaderel.data.rest.RestApiManager
import com.quaderel.data.rest.model.speakers.SpeakerResponse
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.exceptions.RestApiException
import com.quaderel.domain.speakers.SpeakerDomainModel
import io.reactivex.Observable
import io.reactivex.Single
import org.joda.time.DateTime
import requests.SpeakerIdRequest
import speakers.SearchSpeakersDomainBody
import speakersbody.LoadSpeakersDomainBody

/**
 * The speakers of the event's speaker components: fetched from the server and kept in the
 * database, with the agenda sessions each speaker speaks at.
 */
class SpeakersRepositoryImpl(
    private val restApiManager: RestApiManager,
    private val speakerDao: SpeakerDao
) : SpeakersRepository {

    /**
     * The count runs on subscription: true as soon as one speaker of the component is stored,
     * false for zero.
     */
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        Single.fromCallable { speakerDao.countComponentSpeakers(body.component.id) > 0 }

    /**
     * Each response becomes an entity tagged with the body's event and component ids, and every
     * agendaSessionId becomes a link row; both lists and the component id go to the DAO in one
     * call.
     */
    override fun loadSpeakers(body: LoadSpeakersDomainBody): Single<Boolean> =
        restApiManager.api.getSpeakers(body.eventId, body.componentId)
            .map { list ->
                speakerDao.replaceComponentSpeakers(
                    body.componentId,
                    list.map { toEntity(it, body.eventId, body.componentId) },
                    list.flatMap(::toSessionLinks)
                )
                // True is emitted only after the DAO call returns; a failed fetch or write reaches
                // the subscriber as an error instead.
                true
            }

    override fun searchSpeakers(body: SearchSpeakersDomainBody): Single<List<SpeakerDomainModel>> =
        Single.fromCallable { speakerDao.searchSpeakers(body.componentId, body.searchPhrase).map { it.toSpeakerDomainModel() } }

    override fun observeSpeakers(sessionId: Int?, companyId: Int?): Observable<List<SpeakerDomainModel>> =
        speakerDao.observeSpeakers(sessionId, companyId).map { list -> list.map { it.toSpeakerDomainModel() } }

    /**
     * Empty results are skipped, so an unstored speaker emits nothing rather than failing;
     * otherwise the first row is mapped.
     */
    override fun observeSpeaker(speakerId: String): Observable<SpeakerDomainModel> =
        speakerDao.observeSpeaker(speakerId)
            .filter { it.isNotEmpty() }
            .map { it.first().toSpeakerDomainModel() }

    /** The speaker must be stored already: the request needs the event and component it belongs to. */
    override fun loadSpeaker(request: SpeakerIdRequest): Single<Boolean> =
        Single.fromCallable {
            // A missing row fails the Single with NoSuchElementException before any request is
            // sent.
            speakerDao.getSpeaker(request.speakerId)
                ?: throw NoSuchElementException("Speaker ${request.speakerId} is not stored")
        }.flatMap { stored ->
            restApiManager.api.getSpeaker(stored.eventId, stored.componentId, request.speakerId.toInt())
                .map { response ->
                    speakerDao.saveSpeakers(
                        listOf(toEntity(response, stored.eventId, stored.componentId)),
                        toSessionLinks(response)
                    )
                    true
                }
        }.onErrorResumeNext { error: Throwable ->
            // A speaker the server no longer has is gone: its profile closes (MultiCallback case 17).
            val gone = error is RestApiException.NotFoundException && error.errors.any { it.code == "speaker.not_found" }
            // Only a NotFoundException carrying the code speaker.not_found becomes an
            // IllegalStateException, keeping the original as cause; every other error, including
            // the NoSuchElementException above, passes through unchanged.
            Single.error(if (gone) IllegalStateException("Speaker ${request.speakerId} is gone", error) else error)
        }

    override fun observeSpeakerSessions(speakerId: String): Observable<List<AgendaSessionDomainModel>> =
        speakerDao.observeSpeakerSessions(speakerId).map { sessions ->
            sessions.map {
                // DateTime.parse reads startDate as ISO text into epoch millis; an unparsable date
                // ends the stream with an error.
                AgendaSessionDomainModel(it.id, it.componentId, it.name, DateTime.parse(it.startDate).millis)
            }
        }

    /**
     * Speaker ids are stored as strings, so response.id is converted; tags stay null when the
     * response has none.
     */
    private fun toEntity(response: SpeakerResponse, eventId: Int, componentId: Int): SpeakerEntity = SpeakerEntity(
        response.id.toString(),
        eventId,
        componentId,
        response.firstName,
        response.lastName,
        response.position,
        response.company,
        response.companyId,
        response.tags?.let(RestModelMapper::toProfileTagRecords),
        response.phoneNumber,
        response.websiteUrl,
        response.externalLink,
        response.isVip,
        RestModelMapper.toAttachmentEntity(response.picture)
    )

    /**
     * A null agendaSessionIds gives no links; speaker 7 with sessions [3, 5] yields links ("7", 3)
     * and ("7", 5).
     */
    private fun toSessionLinks(response: SpeakerResponse): List<SpeakerSessionEntity> =
        response.agendaSessionIds.orEmpty().map { SpeakerSessionEntity(response.id.toString(), it) }
}

/** A stored speaker as the domain model; a missing first or last name becomes an empty string. */
internal fun SpeakerEntity.toSpeakerDomainModel(): SpeakerDomainModel = SpeakerDomainModel(
    id,
    firstName.orEmpty(),
    lastName.orEmpty(),
    position,
    company,
    DataModelMapper.toAttachmentDomainModel(picture),
    tags?.map(DataModelMapper::toProfileTagDomainModel),
    phoneNumber,
    websiteUrl,
    externalLink,
    isVip
)
