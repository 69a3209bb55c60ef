package app.repository2

import app.socialmedia.GetSocialMediaNewsDomainBody
import com.quaderel.domain.component.model.ComponentDomainModel

/** The component's own id. */
internal val ComponentDomainModel.componentId: Int get() = id

/** The page is fetched from the news older than this timestamp; null fetches the newest. */
internal val GetSocialMediaNewsDomainBody.offset: Long? get() = timestamp
