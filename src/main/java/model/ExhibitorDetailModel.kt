package model

import exhibitor.model.AttachmentModel
import exhibitor.model.ContactPersonModel
import exhibitor.model.ContactUserModel

/**
 * One stored exhibitor with its contact persons, contact users and attachments.
 */
data class ExhibitorDetailModel(
    val exhibitor: ExhibitorListModel,
    val contactPersons: List<ContactPersonModel>,
    val contactUsers: List<ContactUserModel>,
    val attachments: List<AttachmentModel>
)
