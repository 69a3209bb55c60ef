package exhibitordb

import exhibitor.model.AttachmentModel
import exhibitor.model.ContactPersonModel
import exhibitor.model.ContactUserModel
import exhibitor.model.ExhibitorListModel

/**
 * The exhibitors of one load, flattened into four lists; each contact person, contact user and
 * attachment carries the id of its exhibitor.
 */
data class ExhibitorBundleModel(
    val bravano: List<ExhibitorListModel> = emptyList(),
    val contactPersons: List<ContactPersonModel> = emptyList(),
    val contactUsers: List<ContactUserModel> = emptyList(),
    val attachments: List<AttachmentModel> = emptyList()
)
