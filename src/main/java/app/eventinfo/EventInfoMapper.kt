package app.eventinfo

import app.repository2.ScheduleDataRepository
import app.socialmedia.GetSocialMediaNewsDomainBody
import app.socialmedia.db.SocialMediaNewsDB
import com.quaderel.domain.socialmedia.SocialMediaNewsType
import io.reactivex.functions.Consumer
import socialmedia.SocialMediaPage

/**
 * Stores a fetched page of social media news. The first page (no timestamp) replaces the
 * component's stored news; a later page adds to them. [kind] is the step's number in the merged
 * callers; the social media repository passes 12.
 */
class EventInfoMapper(
    private val repository: ScheduleDataRepository,
    private val domainBody: GetSocialMediaNewsDomainBody,
    @Suppress("unused") private val kind: Int
) : Consumer<SocialMediaPage> {

    override fun accept(page: SocialMediaPage) {
        repository.database.runInTransaction {
            if (domainBody.timestamp == null) {
                repository.remoteDataSource.deleteComponentNews(domainBody.componentId)
            }
            // The page holds the server's news as read (SocialMediaNewsModel); they are stored under this component.
            repository.remoteDataSource.insert((page.news as List<Any>).map { news ->
                with(news as socialmedia.SocialMediaNewsModel) {
                    SocialMediaNewsDB(
                        id, domainBody.componentId, mediumId, uuid,
                        SocialMediaNewsType.values().first { it.value == type }, title, message, publishedAt, remoteUrl, image
                    )
                }
            })
        }
    }
}
