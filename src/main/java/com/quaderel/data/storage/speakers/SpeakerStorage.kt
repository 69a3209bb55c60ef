package com.quaderel.data.storage.speakers

import app.database.dao.SpeakerDao

/**
 * The stored speakers: each fetched speaker is written with its session links through
 * [speakerDao] as it arrives (the merged step app/inbox3/ViewCallback.java variant 2).
 */
class SpeakerStorage(@JvmField val speakerDao: SpeakerDao)
