package bravano

import exhibitordb.ExhibitorListModel
import exhibitordb.ExhibitorModel

/** A stored exhibitor with the members of its team; the exhibitor search matches both. */
data class ExhibitorDetails(
    @JvmField val exhibitor: ExhibitorModel,
    @JvmField val members: List<ExhibitorListModel>
)
