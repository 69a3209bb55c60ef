package agenda.data

import agendamodel.Partner
import agendamodel.PartnerSummary
import app.database.entity.AttendanceWithSessionEntity
import app.agenda.toSpeakerDomainModel
import app.database.entity.SpeakerEntity
import app.time.DateUtils
import app.user.usecase.PersonListItem
import attendance.SessionAttendanceDomainModel
import com.quaderel.data.mapper.DataModelMapper
import com.quaderel.domain.agenda.AgendaSessionDomainModel
import com.quaderel.domain.partners.model.PartnerContactPersonDomainModel
import com.quaderel.domain.partners.model.PartnerDomainModel
import dbentities.SessionAttendance
import partner.db.PartnerContactPersonDB
import partner.db.PartnerDB
import partner.db.PartnersCategoryWithPartnersDB
import partnermodel.PartnerCategory
import session.db.SessionWithFullDataDB

/** A stored change that puts the session in the schedule. */
internal val SessionAttendance.isAccepted: Boolean get() = actionType == "insert"

internal fun SessionWithFullDataDB.toDataModel(): Partner =
    AgendaSessionDomainModel(session.id, session.componentId, session.name, DateUtils.parseToMillis(session.startDate))

/** An "insert" of a stored session is an Insert; any other change, or one of a session not stored, a Delete. */
internal fun AttendanceWithSessionEntity.toDataModel(): PartnerSummary {
    val stored = session
    return if (attendance.actionType == "insert" && stored != null) {
        SessionAttendanceDomainModel.Insert(DataModelMapper.map(stored))
    } else {
        SessionAttendanceDomainModel.Delete(attendance.agendaSessionId)
    }
}

/** A speaker as a list item without a section header. */
internal fun SpeakerEntity.toDataModel(): PersonListItem = PersonListItem(toSpeakerDomainModel(), false)

/** Contact and social links are private to signed-in users when the partner says so. */
internal fun PartnerDB.toDomainModel(): PartnerDomainModel = PartnerDomainModel(
    id,
    name,
    subname,
    description,
    DataModelMapper.toAttachmentDomainModel(pictureAttachment),
    www,
    email,
    phone,
    forLoggedContact,
    forLoggedSocialMedia,
    facebookProfile,
    twitterProfile,
    linkedProfile,
    instagramProfile,
    youtubeProfile
)

/** The partners in their order. */
internal fun PartnersCategoryWithPartnersDB.toDomainModel(): PartnerCategory =
    PartnerCategory(category.id, category.name, category.order, partners.sortedBy { it.order }.map { it.toDomainModel() })

/** A missing last name becomes empty. */
internal fun PartnerContactPersonDB.toDomainModel(): PartnerContactPersonDomainModel = PartnerContactPersonDomainModel(
    id = id.toString(),
    firstName = firstName,
    lastName = lastName.orEmpty(),
    position = description,
    avatar = DataModelMapper.toAttachmentDomainModel(pictureAttachment),
    email = email,
    phoneNumber = phone
)
