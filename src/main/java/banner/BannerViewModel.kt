package banner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.banners.GetBannersFromEventUseCase
import app.data.dao2.TicketDao
import com.quaderel.domain.banner.model.BannerDomainModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The banner screen's state: [bannerLiveData] gets the event's first stored banner, or null when
 * the event has none or they can't be read.
 */
class BannerViewModel @Inject constructor(
    private val getBannersFromEventUseCase: GetBannersFromEventUseCase,
    @JvmField val bannerPreferences: TicketDao
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val bannerLiveData = MutableLiveData<BannerDomainModel?>()

    /** The banner to show next: ResultConsumer kind 0 picks the one after the event's last shown. */
    @JvmField
    val currentBanner = MutableLiveData<Banner>()

    fun getBanners(eventId: Int) {
        disposables.add(
            getBannersFromEventUseCase.execute(eventId).subscribe(
                { banners -> bannerLiveData.value = banners.firstOrNull() },
                { bannerLiveData.value = null }
            )
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
