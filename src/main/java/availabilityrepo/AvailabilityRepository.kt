package availabilityrepo

import availabilitybody.UpdateAvailabilityBody
import io.reactivex.Single
import pelravan.PelraVanItem

/**
 * Turns the ranges a user is available in on a day into that day's unavailabilities, which the
 * availability screen's accept (ClickDispatcher case 4) then stores and sends.
 */
interface AvailabilityRepository {

    fun updateAvailability(body: UpdateAvailabilityBody): Single<List<PelraVanItem>>
}
