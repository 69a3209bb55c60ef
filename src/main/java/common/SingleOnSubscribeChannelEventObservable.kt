package common

import com.pusher.client.channel.Channel
import com.pusher.client.channel.SubscriptionEventListener
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

/**
 * Emits the data of each [eventName] event on [channel]. Every subscription binds its own
 * listener, which is unbound again when that subscription ends. [kind] is the case tag the
 * caller passes; this source has only the one case.
 */
class SingleOnSubscribeChannelEventObservable(
    private val channel: Channel,
    private val eventName: String,
    private val kind: Int
) : ObservableOnSubscribe<String> {

    override fun subscribe(emitter: ObservableEmitter<String>) {
        val listener = SubscriptionEventListener { event -> emitter.onNext(event.data) }
        channel.bind(eventName, listener)
        emitter.setCancellable { channel.unbind(eventName, listener) }
    }
}
