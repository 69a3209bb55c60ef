/*
 * Supplies an event's screen data: component lists and agenda days as streams, and a one-shot
 * unread check.
 */
package app.agenda

import agenda.DayWithAgendaSessionsDomainModel
import app.domain.component.AgendaRequest
import app.domain.component.ChannelRequest
import app.domain.component.UnreadCountRequest
import com.quaderel.domain.component.model.ComponentDomainModel
import io.reactivex.Observable
import io.reactivex.Single

interface ComponentSource {

    fun observeComponents(request: ChannelRequest): Observable<List<ComponentDomainModel>>

    /**
     * Emits a single Boolean per call, not a count.
     */
    fun checkUnreadCount(request: UnreadCountRequest): Single<Boolean>

    fun observeAgendaDay(request: AgendaRequest): Observable<List<DayWithAgendaSessionsDomainModel>>
}
