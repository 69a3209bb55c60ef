/*
 * Loads one partner and its contact persons through two separate use-case streams, each written to
 * its own LiveData, with errors from both going to loadingHelper. All subscriptions share one
 * CompositeDisposable, which is disposed in onCleared so that no result arrives after the
 * ViewModel is cleared.
 */
package app.di.factory

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.network.NetworkErrorLiveData
import com.quaderel.domain.common.IPerson
import com.quaderel.domain.partners.model.PartnerDomainModel
import io.reactivex.disposables.CompositeDisposable
import partners.GetPartnersUseCase
import partners.PartnerDetailsUseCase

/**
 * One partner and its contact persons, both read from the stored partners data.
 */
class PartnerDetailsViewModel(
    private val _partnerDetailsUseCase: PartnerDetailsUseCase,
    private val _getPartnersUseCase: GetPartnersUseCase
) : ViewModel() {

    private val disposables = CompositeDisposable()

    val loadingHelper = NetworkErrorLiveData()
    val partnerLiveData = MutableLiveData<PartnerDomainModel>()
    val contactPersonsLiveData = MutableLiveData<List<IPerson>>()

    /**
     * Each call adds a new subscription without cancelling earlier ones, so when calls overlap,
     * the last emission to arrive sets the partner.
     */
    fun getPartnerDetails(partnerId: Int) {
        disposables.add(
            _partnerDetailsUseCase.getPartnerDetails(partnerId)
                .subscribe({ partnerLiveData.value = it }, { loadingHelper.handleError(it) })
        )
    }

    fun getContactPersonsForPartner(partnerId: Int) {
        disposables.add(
            _getPartnersUseCase.getContactPersons(partnerId)
                .subscribe({ contactPersonsLiveData.value = it }, { loadingHelper.handleError(it) })
        )
    }

    override fun onCleared() {
        disposables.dispose()
    }
}
