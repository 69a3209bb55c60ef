package myprofile

import api.MeetingApi
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import io.reactivex.Single

/**
 * The profile tags that the signed-in user can hold, loaded from the server.
 */
class ProfileTagsProvider(private val api: MeetingApi) {

    fun getProfileTags(): Single<List<ProfileTagDomainModel>> =
        api.getAvailableProfileTags().map { tags ->
            tags.map { ProfileTagDomainModel(it.id, it.value, 0, it.hex, it.eventId) }
        }
}
