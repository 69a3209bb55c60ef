package `in`

import app.socialmedia.SocialMediaChannelDomainModel
import app.socialmedia.db.SocialMediaChannelDB
import com.quaderel.data.mapper.DataModelMapper
import io.reactivex.functions.Function

/**
 * Maps the stored social media channels of a component to domain models, field for field and in
 * their order. [kind] is the step's number in the merged callers; the social media repository
 * passes 8.
 */
class DayTimeSlotMapper(
    @Suppress("unused") private val mapper: DataModelMapper,
    @Suppress("unused") private val kind: Int
) : Function<List<SocialMediaChannelDB>, List<SocialMediaChannelDomainModel>> {

    override fun apply(channels: List<SocialMediaChannelDB>): List<SocialMediaChannelDomainModel> =
        channels.map { SocialMediaChannelDomainModel(it.id, it.componentId, it.channelType, it.name) }
}
