/*
 * Converts one exhibitor REST response into the exhibitor domain model. Social profiles and the
 * video URLs pass through unchanged and may stay null. Pictures and attachments go through
 * RestModelMapper.toAttachment. Contact persons and contact users go through the two private
 * helpers, and their results are wrapped as ContactItem.Person and ContactItem.User in one list.
 * Tags and interactive map locations are copied field by field. The object holds no state, so a
 * result depends only on the arguments.
 */
package com.quaderel.data.mapper

import app.exhibitor.model.ContactItem
import app.exhibitor.model.ExhibitorDomainModel
import com.quaderel.data.rest.model.bravano.ExhibitorContactPersonResponse
import com.quaderel.data.rest.model.bravano.ExhibitorContactUserResponse
import com.quaderel.data.rest.model.bravano.ExhibitorResponse
import com.quaderel.domain.bravano.model.ExhibitorContactPersonDomainModel
import com.quaderel.domain.bravano.model.ExhibitorTagDomainModel
import com.quaderel.domain.interactivemaps.model.InteractiveMapLocationDomainModel
import com.quaderel.domain.user.UserDomainModel

/**
 * Maps the exhibitors of MeetingApi.getBravano and getExhibitor to domain models. Missing texts
 * become empty, missing flags false; contact persons come before contact users, each in the order
 * of the response (persons by their order).
 */
object ExhibitorResponseMapper {

    @JvmStatic
    fun toExhibitorDomainModel(response: ExhibitorResponse, componentId: Int?): ExhibitorDomainModel =
        ExhibitorDomainModel(
            id = response.id,
            uuid = response.uuid ?: "",
            eventComponentId = response.eventComponentId ?: componentId ?: -1,
            vip = response.vip ?: false,
            order = response.order ?: 0,
            name = response.name ?: "",
            subname = response.subname ?: "",
            description = response.description ?: "",
            forLoggedContact = response.forLoggedContact ?: false,
            phone = response.phone ?: "",
            email = response.email ?: "",
            www = response.www ?: "",
            forLoggedSocialMedia = response.forLoggedSocialMedia ?: false,
            facebookProfile = response.facebookProfile,
            twitterProfile = response.twitterProfile,
            googleProfile = response.googleProfile,
            linkedProfile = response.linkedProfile,
            youtubeProfile = response.youtubeProfile,
            instagramProfile = response.instagramProfile,
            pictureAttachment = response.picture?.let(RestModelMapper::toAttachment),
            vipPictureAttachment = response.vipPicture?.let(RestModelMapper::toAttachment),
            contactListItems = response.contactPersons.orEmpty().sortedBy { it.order }.map { ContactItem.Person(toContactPerson(it)) } +
                response.contactUsers.orEmpty().map { ContactItem.User(toContactUser(it)) },
            tags = response.tags.orEmpty().map { ExhibitorTagDomainModel(it.id, it.value, it.hex) },
            interactiveMapLocations = response.interactiveMapLocations.orEmpty()
                .map { InteractiveMapLocationDomainModel(it.id, it.mapId, it.name ?: "") },
            videoCallUrl = response.videoCallUrl,
            promotionVideoUrl = response.promotionVideoUrl,
            attachments = response.attachments.orEmpty().map(RestModelMapper::toAttachment)
        )

    /**
     * The numeric id becomes a string, and description fills position. phoneNumber exists only
     * when phone is non-null, and a null country code is dropped before joining with a space:
     * "+48" and "123" give "+48 123", null and "123" give "123", "+48" and null give null. Unlike
     * RestModelMapper.formatPhone, a blank string counts as present here.
     */
    private fun toContactPerson(response: ExhibitorContactPersonResponse): ExhibitorContactPersonDomainModel =
        ExhibitorContactPersonDomainModel(
            id = response.id.toString(),
            firstName = response.firstName,
            lastName = response.lastName,
            position = response.description,
            avatar = response.picture?.let(RestModelMapper::toAttachment),
            email = response.email,
            phoneNumber = listOfNotNull(response.phoneCountryCode, response.phone).takeIf { response.phone != null }?.joinToString(" ")
        )

    /**
     * The response id fills both id and uuid as the same string. phoneNumber is passed through as
     * sent, with no country-code join like the one for contact persons.
     */
    private fun toContactUser(response: ExhibitorContactUserResponse): UserDomainModel =
        UserDomainModel(
            id = response.id.toString(),
            // The user's identity for a video call (user_identity_token), as DataModelMapper gives stored users.
            uuid = response.id.toString(),
            firstName = response.firstName,
            lastName = response.lastName,
            email = response.email,
            position = response.position,
            company = response.company,
            avatar = response.picture?.let(RestModelMapper::toAttachment),
            phoneNumber = response.phoneNumber
        )
}
