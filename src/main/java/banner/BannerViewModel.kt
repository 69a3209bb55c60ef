package banner

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.banners.GetBannersFromEventUseCase
import com.quaderel.domain.banner.model.BannerDomainModel
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The banner screen's state: [bannerLiveData] gets the event's first stored banner, or null when
 * the event has none or they can't be read.
 */
class BannerViewModel @Inject constructor(
    private val getBannersFromEventUseCase: GetBannersFromEventUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val bannerLiveData = MutableLiveData<BannerDomainModel?>()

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
