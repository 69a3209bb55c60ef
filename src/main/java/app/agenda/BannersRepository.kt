package app.agenda

import app.components.CheckIfComponentDataIsLoadedDomainBody
import io.reactivex.Single
import banners.LoadBannersDomainBody
import banners.GetBannersFromEventDomainBody
import com.quaderel.domain.banner.model.BannerDomainModel

/**
 * The data of the BannerComponent.
 */
interface BannersRepository {

    /**
     * Whether the component's data is stored, so that the component can be shown.
     */
    fun checkComponentDataIsLoaded(body: CheckIfComponentDataIsLoadedDomainBody): Single<Boolean>

    fun getBannersFromEvent(body: GetBannersFromEventDomainBody): Single<List<BannerDomainModel>>

    /** Fetches the banners of the component and stores them; emits true once they are stored. */
    fun loadBanners(body: LoadBannersDomainBody): Single<Boolean>

    /** The stored banners shown on the component with the id [componentId], by order; emits again on each change. */
    fun observeBannersForComponent(componentId: Int): io.reactivex.Observable<List<BannerDomainModel>>

    /** The merged callers' name for [getBannersFromEvent]. */
    fun getBanners(body: GetBannersFromEventDomainBody): Single<List<BannerDomainModel>> = getBannersFromEvent(body)
}
