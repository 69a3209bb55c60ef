package exhibitordb

import app.exhibitor.model.ExhibitorDomainModel

/**
 * A stored exhibitor as the exhibitor mapping reads it: the exhibitor the server sent, with its
 * name, which the exhibitor search matches.
 */
data class ExhibitorModel(val exhibitor: ExhibitorDomainModel) {
    @JvmField
    val name: String = exhibitor.name
}
