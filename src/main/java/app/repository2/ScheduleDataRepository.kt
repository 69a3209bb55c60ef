package app.repository2

import app.mapper.MeetingApi
import androidx.lifecycle.LiveData
import b1.PagedList
import b1.h
import bv.Observable
import bv.Single
import app.ixlebex.ResultMapper
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import app.data.repository.FeedItemMapper
import app.data.repository.DomainModelMapper
import app.eventinfo.EventInfoMapper
import app.socialmedia.GetSocialMediaNewsDomainBody
import app.socialmedia.LoadSocialMediaChannelsDomainBody
import app.socialmedia.SocialMediaChannelDomainModel
import app.socialmedia.SocialMediaNewsDomainModel
import app.socialmedia.SocialMediaNewsMetaDomainModel
import `in`.DayTimeSlotMapper
import app.callbacks2.SwitchedCallback
import io.reactivex.internal.operators.single.a_2
import ov.p
import pv.e_2
import app.mapping2.MapperFunction
import app.agenda.data.SessionDataSource
import app.agenda.data.SessionIdDataSource
import app.agenda.SocialMediaRepository
import app.components.CheckComponentDataIsLoadedBody

/**
 * Implements both repository interfaces over one database, one meeting API and two session data
 * sources.
 */
class ScheduleDataRepository(
	val database: RoomDB,
	val localDataSource: MeetingApi,
	val remoteDataSource: SessionIdDataSource,
	val dataSource: SessionDataSource
) : SocialMediaRepository,
	PagedSource {

	/**
	 * The Boolean comes from the session ids observed for this component, checked with
	 * NonEmptyCollectionCheck.
	 */
	override fun updateSessionStatus(domainBody: CheckComponentDataIsLoadedBody): Single<Boolean> {
		return a_2(
			remoteDataSource.observeSessionIds(
				domainBody.component.componentId
			),
			MapperFunction.NonEmptyCollectionCheck
		)
	}

	/**
	 * Only componentId is used here; the body's eventId is ignored for this lookup.
	 */
	override fun loadSessions(domainBody: LoadSocialMediaChannelsDomainBody): Observable<List<SocialMediaChannelDomainModel>> {
		return p(
			dataSource
				.observeSessionTickets(domainBody.componentId),
			DayTimeSlotMapper(DataModelMapper, 8)
		)
	}

	override fun pagedByIds(sessionId: Int, ids: List<Int>): LiveData<PagedList<SocialMediaNewsDomainModel>> {
		val factory = remoteDataSource.getSessionTicketsById(
			sessionId,
			ids
		).b(
			FeedItemMapper(DataModelMapper, 2)
		)
		// page size 40, prefetch 40, placeholders on, initial load 120, no size limit
		val config = PagedList.Config(40, 40, true, 120, Int.MAX_VALUE)
		// This executor is passed both as the first and as the last argument below.
		val fetchExecutor = l.a_2.s
		// paged list LiveData fed by the mapped data source factory
		return h(fetchExecutor, null, factory, config, l.a_2.r, fetchExecutor).b
	}

	/**
	 * Fetches network members by eventId and componentId; SwitchedCallback receives this
	 * repository and the same request body.
	 */
	override fun removeSession(domainBody: LoadSocialMediaChannelsDomainBody): Single<Boolean> {
		return a_2(
			e_2(
				localDataSource
					.fetchNetworkMembers(
						domainBody.eventId,
						domainBody.componentId
					),
				SwitchedCallback(this, domainBody, 17)
			),
			ResultMapper.listTrueAlt
		)
	}

	/**
	 * Fetches in steps of 40 from domainBody.offset, the same count as the page size in
	 * pagedByIds.
	 */
	override fun fetchDetails(domainBody: GetSocialMediaNewsDomainBody): Single<SocialMediaNewsMetaDomainModel> {
		return a_2(
			e_2(
				localDataSource.fetchRoomSchedule(domainBody.eventId, domainBody.componentId, 40, domainBody.offset),
				EventInfoMapper(this, domainBody, 12)
			),
			DomainModelMapper(DataModelMapper, 10)
		)
	}
}
