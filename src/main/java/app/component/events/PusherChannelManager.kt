/*
 * Turns Pusher channel events into RxJava Observables of their data strings. observeChannelEvent
 * reuses a channel the client holds or subscribes it. subscribeChannel records each name it
 * subscribes, and the unsubscribe methods act only on recorded names.
 */
package app.component.events

import com.pusher.client.Pusher
import com.pusher.client.channel.Channel
import common.SingleOnSubscribeChannelEventObservable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate

class PusherChannelManager(private val pusher: Pusher) {

    private val subscribedChannelNames = mutableListOf<String>()

    fun observeChannelEvent(
        channelName: String,
        eventName: String
    ): io.reactivex.Observable<String> {

        var channel = pusher.getChannel(channelName)
        if (channel == null) {
            channel = subscribeChannel(channelName)
        }

        // Each call builds a new Observable whose subscribe hook does nothing; disposing it runs
        // ChannelEventCleanup with this manager and both names.
        return io.reactivex.internal.operators.observable.ObservableDoOnLifecycle<String>(
            ObservableCreate<String>(
                SingleOnSubscribeChannelEventObservable(
                    channel,
                    eventName,
                    7
                )
            ),
            Functions.emptyConsumer(),
            ChannelEventCleanup(this, channelName, eventName)
        )
    }

    /** Connects to Pusher; channels subscribed before or after are served once connected. */
    fun connect() {
        pusher.connect()
    }

    fun subscribeChannel(channelName: String): Channel {

        var name: String? = null

        // A recorded name is not subscribed twice; the channel the client already holds is
        // returned instead.
        if (!subscribedChannelNames.contains(channelName)) {
            name = channelName
        }

        if (name != null) {
            subscribedChannelNames.add(name)
            // Creates the channel and registers it with the channel manager. This also rejects a
            // name that this class never tracked but the channel manager already holds.
            return pusher.subscribe(name)
        }

        return pusher.getChannel(channelName)

    }

    fun unsubscribeChannel(channelName: String) {

        var channel: String? = null

        // Names this class never recorded are ignored, leaving such channels subscribed.
        if (subscribedChannelNames.contains(channelName)) {
            channel = channelName
        }

        if (channel != null) {
            subscribedChannelNames.remove(channel)
            pusher.unsubscribe(channel)
        }
    }


    fun unsubscribeMatching(name: String) {
        // Case-sensitive prefix match: "event-" matches "event-4" and "event-12" but not
        // "user-ab". The matches are copied first so every one is unsubscribed before removal.
        val names = subscribedChannelNames.filterTo(mutableListOf()) { it.startsWith(name, false) }
        names.forEach { channel -> pusher.unsubscribe(channel) }
        subscribedChannelNames.removeAll(names)
    }


}
