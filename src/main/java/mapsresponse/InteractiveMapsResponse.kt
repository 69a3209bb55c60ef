package mapsresponse

import com.quaderel.data.rest.model.interactivemaps.InteractiveMapResponse

/**
 * The interactive maps of a component as the server sent them.
 */
data class InteractiveMapsResponse(
    @JvmField val maps: List<InteractiveMapResponse>
)
