/*
 * Function object that forwards each place chosen on the screen to the fragment's onPlaceChanged.
 */
package com.quaderel.app.ui.event.pelravan.meeting

import com.quaderel.domain.pelravan.model.PelraVanPlaceTagDomainModel

class PlaceTagChangedCallback(
    private val receiver: PelraVanMeetingFragment
) : (PelraVanPlaceTagDomainModel) -> Unit {

    override fun invoke(place: PelraVanPlaceTagDomainModel) =
        receiver.onPlaceChanged(place)
}
