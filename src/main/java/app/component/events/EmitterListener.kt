package app.component.events

import com.pusher.client.channel.PusherEvent
import com.pusher.client.channel.SubscriptionEventListener
import io.reactivex.SingleEmitter

/**
 * Hands the data of the first channel event it receives to [emitter]; later events are dropped,
 * as a Single takes one value.
 */
class EmitterListener(private val emitter: SingleEmitter<String>) : SubscriptionEventListener {

    override fun onEvent(event: PusherEvent) {
        emitter.onSuccess(event.data)
    }
}
