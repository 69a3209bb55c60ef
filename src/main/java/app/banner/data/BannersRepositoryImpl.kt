package app.banner.data

import app.agenda.BannersRepository
import app.components.CheckIfComponentDataIsLoadedDomainBody
import app.mapper.ApiService
import banners.GetBannersFromEventDomainBody
import banners.LoadBannersDomainBody
import com.quaderel.data.database.RoomDB
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.banner.model.BannerDomainModel
import io.reactivex.Single

/**
 * The banners of the BannerComponent: fetched through the REST client and kept in the banners
 * table of the database.
 */
class BannersRepositoryImpl(
    private val remoteSource: ApiService,
    private val database: RoomDB
) : BannersRepository {

    // The component's data counts as loaded once a banner of it is stored.
    override fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean> =
        database.bannerDao().getBannersByComponent(body.component.id).map { it.isNotEmpty() }

    // A banner stored without an image has nothing to show, so it is left out.
    override fun getBannersFromEvent(body: GetBannersFromEventDomainBody): Single<List<BannerDomainModel>> =
        database.bannerDao().getBannersByEvent(body.eventId).map { banners ->
            banners.mapNotNull { banner ->
                DataModelMapper.toAttachmentDomainModel(banner.image)?.let { BannerDomainModel(banner.id, it, banner.redirectUrl) }
            }
        }

    /**
     * The fetched banners replace the component's stored ones in one transaction.
     */
    override fun loadBanners(body: LoadBannersDomainBody): Single<Boolean> =
        remoteSource.fetchTags(body)
            .doOnSuccess { banners ->
                database.runInTransaction {
                    database.bannerDao().clearCache(body.componentId)
                    database.bannerDao().insert(banners)
                }
            }
            .map { true }

    // As in getBannersFromEvent, a banner stored without an image is left out.
    override fun observeBannersForComponent(componentId: Int): io.reactivex.Observable<List<BannerDomainModel>> =
        database.bannerDao().observeBannersByTargetComponent(componentId).map { banners ->
            banners.mapNotNull { banner ->
                DataModelMapper.toAttachmentDomainModel(banner.image)?.let { BannerDomainModel(banner.id, it, banner.redirectUrl) }
            }
        }

    /** The database the merged callbacks run this repository's transactions on. */
    @JvmField
    val dispatcher: RoomDB = database
}
