package app.component.events

import io.reactivex.functions.Action

/**
 * Runs when an observed channel event is disposed: the channel is unsubscribed through the
 * manager, which only drops names it subscribed itself.
 */
class ChannelEventCleanup(
    private val manager: PusherChannelManager,
    private val channelName: String,
    private val eventName: String
) : Action {

    override fun run() {
        manager.unsubscribeChannel(channelName)
    }
}
