package componentstore

import app.agenda.EventsRepository
import app.components.ComponentIdDomainBody
import com.quaderel.domain.component.model.ComponentDomainModel
import common.Optional
import io.reactivex.Observable
import io.reactivex.Single

/**
 * One component of the current event, read again each time it is asked for, as a stream.
 */
class ComponentRepository(@JvmField val remoteSource: RemoteSource) {

    fun <T> toObservable(single: Single<T>): Observable<T> = single.toObservable()

    /** Reads a stored component; empty when there is none with that id. */
    class RemoteSource(private val events: EventsRepository) {

        fun fetch(body: ComponentIdDomainBody): Single<Optional<ComponentDomainModel>> = events.getComponent(body)
    }
}
