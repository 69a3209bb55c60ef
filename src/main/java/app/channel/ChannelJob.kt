package app.channel

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred

/**
 * Awaiting this waits on deferred, so completing deferred completes the job.
 */
class ChannelJob<T>(
    val channel: vw.a_2<T> = vw.a_2(),
    val deferred: CompletableDeferred<Boolean> = CompletableDeferred()
) : Deferred<Boolean> by deferred
