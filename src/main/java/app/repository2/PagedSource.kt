/*
 * Supplies the news of one session, restricted to the given ids, as LiveData of a paged list.
 */
package app.repository2

import androidx.lifecycle.LiveData
import app.socialmedia.SocialMediaNewsDomainModel
import androidx.paging.PagedList

interface PagedSource {

	fun pagedByIds(sessionId: Int, ids: List<Int>): LiveData<PagedList<SocialMediaNewsDomainModel>>
}
