package com.quaderel.data.mapper

import app.privario.PrivaRioDomainModel
import app.privario.db.PrivaRioPhotoWithUserDb
import attachment.AttachmentEntity
import checkin.CheckInUserDB
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.resources.ResourceDomainModel
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.domain.user.UserDomainModel
import resources.ResourceDB
import user.User
import users.ProfileTagRecord

/**
 * Database models to domain models, field by field.
 */
object DataModelMapper {

    /**
     * The name under which the Java mappers reach this object.
     */
    @JvmField
    val api: DataModelMapper = this

    /**
     * The name under which the repositories reach this object.
     */
    @JvmField
    val instance: DataModelMapper = this

    fun toAttachmentDomainModel(entity: AttachmentEntity?): AttachmentDomainModel? = entity?.let {
        AttachmentDomainModel(
            it.id,
            null,
            null,
            it.fileUrl,
            it.contentType,
            null,
            it.width,
            it.height,
            it.size.toLong(),
            it.thumbnail200Url,
            null
        )
    }

    /**
     * A tag stored without a colour gets an empty colour string.
     */
    fun toProfileTagDomainModel(record: ProfileTagRecord): ProfileTagDomainModel =
        ProfileTagDomainModel(record.id, record.name, record.parentId, record.color.orEmpty(), record.eventId)

    /**
     * A missing first or last name becomes an empty string.
     * componentId is ignored: the domain user has no field for it.
     */
    @JvmOverloads
    fun toUserDomainModel(user: User, componentId: Int? = null): UserDomainModel = UserDomainModel(
        id = user.id,
        firstName = user.firstName.orEmpty(),
        lastName = user.lastName.orEmpty(),
        position = user.position,
        company = user.company,
        avatar = toAttachmentDomainModel(user.picture),
        profileTags = user.tags.map(::toProfileTagDomainModel),
        qrCode = user.qrCode
    )

    fun toUserDomainModel(user: CheckInUserDB): UserDomainModel = UserDomainModel(
        id = user.id,
        firstName = user.firstName,
        lastName = user.lastName,
        position = user.position,
        company = user.company,
        avatar = toAttachmentDomainModel(user.avatarAttachment),
        qrCode = user.qrCode,
        checkedIn = user.checkedIn
    )

    /**
     * The stored html becomes the content; the css has no field in the domain model and is dropped.
     */
    fun mapResourceDatabaseModels(resources: List<ResourceDB>): List<ResourceDomainModel> = resources.map {
        ResourceDomainModel(it.id, it.title, it.resourcesCategoryId, it.order, it.resourceType, it.url, it.html)
    }

    /**
     * A stored photo with its author; the photo's isOwn flag fills the domain model's isReported.
     */
    fun mapPrivaRioPhoto(photoWithUser: PrivaRioPhotoWithUserDb): PrivaRioDomainModel = PrivaRioDomainModel(
        photoWithUser.photo.id,
        photoWithUser.photo.createdAt,
        photoWithUser.photo.likesCount,
        photoWithUser.photo.isLiked,
        photoWithUser.photo.isOwn,
        toAttachmentDomainModel(photoWithUser.photo.attachment)!!,
        toUserDomainModel(photoWithUser.user, null)
    )
}
