/*
 * Sends a scanned QR code for the current component and publishes the outcome through
 * resultLiveData. The screen must set componentLiveData before calling sendQrCode, because the
 * component supplies the event id and component id for the request body. The use case runs the API
 * call. Each subscription is held in one CompositeDisposable, which is disposed when the ViewModel
 * is cleared.
 */
package app.qrcode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quaderel.app.base.networkobserver.NetworkObserverMode
import com.quaderel.domain.component.model.ComponentDomainModel
import io.reactivex.disposables.CompositeDisposable
import livedata.LiveEvent
import app.network.AbstractLiveDataObserver
import app.network.NetworkErrorLiveData
import domain.qrcode.QrCodeDomainModel
import domain.qrcode.SendUserGroupsQrCodeDomainBody
import qrcodeusecase.SendUserGroupsQrCodeUseCase
import qrcodeusecase.sendUserGroupsQrCode

class QrCodeViewModel(
    private val _sendUserGroupsQrCodeUseCase: SendUserGroupsQrCodeUseCase
) : ViewModel() {
    private val compositeDisposable = CompositeDisposable()
    private val networkLiveData = NetworkErrorLiveData()
    private val networkErrorLiveData = NetworkErrorLiveData()

    val componentLiveData = MutableLiveData<ComponentDomainModel?>()
    val resultLiveData = LiveEvent<QrCodeResult>()

    override fun onCleared() {
        // Disposing cancels any request still running, so its callbacks no longer post to this
        // cleared ViewModel.
        compositeDisposable.dispose()
    }

    fun sendQrCode(qrCode: String) {
        // With no component set, the call does nothing and no result is posted.
        componentLiveData.value?.let { component ->

            val body = SendUserGroupsQrCodeDomainBody(
                eventId = component.eventId,
                componentId = component.id,
                qrCodeUuid = qrCode
            )

            // The request comes from the use case's own api, and execute wraps it. subscribeWith
            // returns the observer, which is then added to compositeDisposable.
            _sendUserGroupsQrCodeUseCase
                .execute(_sendUserGroupsQrCodeUseCase.api.sendUserGroupsQrCode(body))
                .subscribeWith(
                    object : AbstractLiveDataObserver<QrCodeDomainModel>(
                        networkLiveData,
                        networkErrorLiveData,
                        NetworkObserverMode.ONLY_LOADING
                    ) {
                        override fun onFailure(error: Throwable) {
                            // Failures are also delivered through resultLiveData, as QrCodeError,
                            // so the screen handles both outcomes in one observer.
                            resultLiveData.postValue(QrCodeResult.QrCodeError(error))
                        }

                        override fun onResult(response: QrCodeDomainModel) {
                            // A successful response is wrapped as QrCodeValid with the returned
                            // code model.
                            resultLiveData.postValue(QrCodeResult.QrCodeValid(response))
                        }
                    }
                )
                .also { compositeDisposable.add(it) }
        }
    }
}
