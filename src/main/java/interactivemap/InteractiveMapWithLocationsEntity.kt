package interactivemap

import app.database.entity.InteractiveMapLocationEntity

/**
 * A stored map together with its stored locations.
 */
data class InteractiveMapWithLocationsEntity(
    @JvmField val map: InteractiveMapEntity,
    @JvmField val locations: List<InteractiveMapLocationEntity>
)
