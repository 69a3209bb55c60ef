/*
 * Implements the social media repository and the paged news source over a database object, an API
 * service and two session data sources. The reactive methods are built directly from RxJava
 * operator classes. SingleMap or ObservableMap wraps a source with a mapper, and SingleDoOnSuccess
 * runs a callback, given this repository and the request body, on each success before the mapping.
 * Paged news comes from a data source factory. Its rows are first joined with their channel and
 * then mapped to domain models, with loading done on the architecture components IO executor.
 */
package app.repository2

import app.mapper.ApiService
import androidx.lifecycle.LiveData
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import io.reactivex.Observable
import io.reactivex.Single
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
import io.reactivex.internal.operators.single.SingleMap
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.internal.operators.single.SingleDoOnSuccess
import app.mapping2.MapperFunction
import app.agenda.data.SessionDataSource
import app.agenda.data.SessionIdDataSource
import app.agenda.SocialMediaRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody

class ScheduleDataRepository(
	@JvmField val database: RoomDB,
	val localDataSource: ApiService,
	val remoteDataSource: SessionIdDataSource,
	val dataSource: SessionDataSource
) : SocialMediaRepository,
	PagedSource {

	/**
	 * Maps the list of session ids observed for the component to a Boolean through
	 * MapperFunction.NonEmptyCollectionCheck. The cast gives that function the List<Int> to
	 * Boolean type that SingleMap needs.
	 */
	override fun checkComponentDataIsLoaded(domainBody: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> {
		return SingleMap(
			remoteDataSource.observeSessionIds(
				domainBody.component.componentId
			),
			MapperFunction.NonEmptyCollectionCheck as io.reactivex.functions.Function<List<Int>, Boolean>
		)
	}

	/**
	 * Each list emitted by the component's ticket source is mapped by DayTimeSlotMapper into
	 * channel domain models. The stream ends or errors only when that source does.
	 */
	override fun loadSessions(domainBody: LoadSocialMediaChannelsDomainBody): Observable<List<SocialMediaChannelDomainModel>> {
		return ObservableMap(
			dataSource
				.observeSessionTickets(domainBody.componentId),
			DayTimeSlotMapper(DataModelMapper, 8)
		)
	}

	/**
	 * Each loaded row is first joined with its channel by withTitle, which calls
	 * dataSource.getChannel once per row, and is then converted by FeedItemMapper. With this
	 * config the first load asks for 120 items and later pages for 40. A new page is fetched once
	 * access comes within 40 items of the loaded edge.
	 */
	override fun pagedByIds(sessionId: Int, ids: List<Int>): LiveData<PagedList<SocialMediaNewsDomainModel>> {
		val factory = remoteDataSource.getSessionTicketsById(
			sessionId,
			ids
		).map { withTitle(it) }.map(
			FeedItemMapper(DataModelMapper, 2) as androidx.arch.core.util.Function<socialmedia.SocialMediaNewsWithTitle, SocialMediaNewsDomainModel>
		)
		// page size 40, prefetch 40, placeholders on, initial load 120, no size limit
		val config = PagedList.Config.Builder()
			.setPageSize(40)
			.setPrefetchDistance(40)
			.setEnablePlaceholders(true)
			.setInitialLoadSizeHint(120)
			.setMaxSize(Int.MAX_VALUE)
			.build()
		// Page loads and the per-row mapping, including every getChannel call, run on this IO
		// executor rather than the main thread.
		val fetchExecutor = ArchTaskExecutor.getIOThreadExecutor()
		// paged list LiveData fed by the mapped data source factory
		return LivePagedListBuilder(factory, config).setFetchExecutor(fetchExecutor).build()
	}

	/** A stored news row as the news mapper reads it: the news with its channel, whose name is its title. */
	private fun withTitle(news: app.socialmedia.db.SocialMediaNewsDB) = socialmedia.SocialMediaNewsWithTitle(
		socialmedia.SocialMediaNewsModel(news.id, news.title, news.message, news.uuid, news.type.value, news.createdAt, news.remoteUrl, news.channelId, news.image),
		dataSource.getChannel(news.channelId)
	)

	/**
	 * Fetches network members for the event and component. On success, SwitchedCallback, given
	 * this repository, the body and 17, runs first, and then ResultMapper.SECOND_LIST_TO_TRUE
	 * turns the channel list into a Boolean. A fetch error skips both steps and reaches the
	 * subscriber.
	 */
	override fun removeSession(domainBody: LoadSocialMediaChannelsDomainBody): Single<Boolean> {
		return SingleMap(
			SingleDoOnSuccess(
				localDataSource
					.fetchNetworkMembers(
						domainBody.eventId,
						domainBody.componentId
					),
				SwitchedCallback(this, domainBody, 17)
			),
			ResultMapper.SECOND_LIST_TO_TRUE as io.reactivex.functions.Function<List<app.socialmedia.db.SocialMediaChannelDB>, Boolean>
		)
	}

	/**
	 * Passes 40 together with the body's offset to fetchRoomSchedule. EventInfoMapper sees each
	 * fetched page first, and DomainModelMapper then builds the meta model; an error skips both
	 * steps.
	 */
	override fun getNews(domainBody: GetSocialMediaNewsDomainBody): Single<SocialMediaNewsMetaDomainModel> {
		return SingleMap(
			SingleDoOnSuccess(
				localDataSource.fetchRoomSchedule(domainBody.eventId, domainBody.componentId, 40, domainBody.offset),
				EventInfoMapper(this, domainBody, 12)
			),
			DomainModelMapper(DataModelMapper, 10) as io.reactivex.functions.Function<socialmedia.SocialMediaPage, SocialMediaNewsMetaDomainModel>
		)
	}
}
