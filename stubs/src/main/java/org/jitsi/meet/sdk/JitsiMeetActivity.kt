// Stands in for the Jitsi Meet SDK's call screen (the video-call SDK, which no registry here
// serves): it opens a screen that names the call's room; no audio or video is sent.
package org.jitsi.meet.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

class JitsiMeetActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(TextView(this).apply {
            gravity = Gravity.CENTER
            text = "Video call: " + intent.getStringExtra(EXTRA_ROOM).orEmpty()
        })
    }

    companion object {
        const val EXTRA_ROOM = "room"

        /** Opens the call in [room]; everyone who opens the same room is in the same call. */
        @JvmStatic
        fun launch(context: Context, room: String) {
            val intent = Intent(context, JitsiMeetActivity::class.java).putExtra(EXTRA_ROOM, room)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
