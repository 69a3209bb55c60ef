package com.quaderel.data.storage.speakers

import app.database.entity.SpeakerEntity
import com.quaderel.data.database.RoomDB
import speakersbody.LoadSpeakersDomainBody

/** The stored speakers of the speaker components, written in one transaction of [database]. */
class SpeakersStorage(@JvmField val database: RoomDB) {

    /** The loaded speakers replace the ones stored for the body's component. */
    fun replaceSpeakers(body: LoadSpeakersDomainBody, speakers: List<SpeakerEntity>) {
        database.speakerDao().replaceComponentSpeakers(body.componentId, speakers, emptyList())
    }
}
