package exhibitor.model

/**
 * One exhibitor of a loaded list; its contact persons, contact users and attachments are kept
 * apart and point back to it by id.
 */
data class ExhibitorListModel(
    val id: Int
)
