/*
 * Request value; @JvmField makes componentId a plain field for Java callers, while the other
 * properties keep getters.
 */
package app.syveno

import pelravan.PelraVanSessionState

data class LoadPelraVanMeetingsDomainBody(
    val eventId: Int,
    @JvmField
    val componentId: Int,
    val pelraVanType: PelraVanSessionState,
)
