package videocall

import android.content.Context
import org.jitsi.meet.sdk.JitsiMeetActivity

/**
 * Opens the video call between the users [fromUserUuid] and [toUserUuid] once the server has been
 * told that one joins: both sides get the same room, whichever of them starts the call.
 */
fun Context.openVideoCall(fromUserUuid: String?, toUserUuid: String?) {
    JitsiMeetActivity.launch(this, videoCallRoom(fromUserUuid, toUserUuid))
}

/** The room of the call between two users: their uuids in sorted order. */
private fun videoCallRoom(fromUserUuid: String?, toUserUuid: String?): String =
    listOf(fromUserUuid.orEmpty(), toUserUuid.orEmpty()).sorted().joinToString("-")
