package app.component.events

import common.SingleOnSubscribeChannelEventObservable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableCreate

class PusherChannelManager(private val pusher: ss.a_2) {

    /**
     * Names subscribed through this class. unsubscribeChannel and unsubscribeMatching only ever
     * remove these.
     */
    private val subscribedChannelNames = mutableListOf<String>()

    fun observeChannelEvent(
        channelName: String,
        eventName: String
    ): bv.h<String> {

        var channel = pusher.a(channelName)
        // On a null lookup, the channel is subscribed here before the observable is built.
        if (channel == null) {
            channel = subscribeChannel(channelName)
        }

        return ov.f_2<String>(
            ObservableCreate<String>(
                SingleOnSubscribeChannelEventObservable(
                    channel,
                    eventName,
                    7
                )
            ),
            Functions.d,
            ChannelEventCleanup(this, channelName, eventName)
        )
    }

    fun subscribeChannel(channelName: String): us.f_2 {

        var name: String? = null

        // A name already tracked is not subscribed again. The call falls through to the lookup at
        // the end.
        if (!subscribedChannelNames.contains(channelName)) {
            name = channelName
        }

        if (name != null) {
            subscribedChannelNames.add(name)
            // Creates the channel and registers it with the channel manager
            val channel = us.a_2(name, pusher.c)
            val channelManager = pusher.b
            // This also rejects a name that this class never tracked but the channel manager
            // already holds.
            if (channelManager.a.containsKey(channel.name)) {
                throw IllegalArgumentException("Already subscribed to a channel with name ${channel.name}")
            }
            channel.g(null)
            channelManager.a.put(channel.name, channel)
            channelManager.b.c(us.b_2(channelManager, channel))
            return channel
        }

        return pusher.a(channelName)

    }

    fun unsubscribeChannel(channelName: String) {

        var channel: String? = null

        if (subscribedChannelNames.contains(channelName)) {
            channel = channelName
        }

        if (channel != null) {
            subscribedChannelNames.remove(channel)
            pusher.b(channel)
        }
    }


    fun unsubscribeMatching(name: String) {
        // Matches go into a separate list, so the tracked list is not changed while it is being
        // iterated.
        val names = subscribedChannelNames.filterTo(mutableListOf()) { tw.h.z(it, name, false) }
        names.forEach { channel -> pusher.b(channel) }
        subscribedChannelNames.removeAll(names)
    }


}
