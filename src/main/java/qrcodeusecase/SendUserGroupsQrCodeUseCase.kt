package qrcodeusecase

import app.repository3.ApplicationRepository
import domain.qrcode.QrCodeDomainModel
import domain.qrcode.SendUserGroupsQrCodeDomainBody
import io.reactivex.Single
import schedulers.SchedulersFacade
import usecase.BaseUseCase

/**
 * Sends a scanned QR code of a component, which adds the user to that code's groups.
 */
class SendUserGroupsQrCodeUseCase(val api: ApplicationRepository, schedulersFacade: SchedulersFacade) :
    BaseUseCase(schedulersFacade.subscribeScheduler(), schedulersFacade.observeScheduler())
{

    fun <T> execute(single: Single<T>): Single<T> = applySchedulers(single)
}

/** The user-groups QR code request; ApplicationRepository names it sendRequest. */
fun ApplicationRepository.sendUserGroupsQrCode(body: SendUserGroupsQrCodeDomainBody): Single<QrCodeDomainModel> =
    sendRequest(body)
