/*
 * Pairs a Channel with a CompletableDeferred and exposes the Deferred<Boolean> interface by
 * delegating every member of it to that deferred.
 */
package app.channel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.channels.Channel

class ChannelJob<T>(
    val channel: Channel<T> = Channel(),
    val deferred: CompletableDeferred<Boolean> = CompletableDeferred()
) : Deferred<Boolean> by deferred
