package com.quaderel.app.ui.event.speakers.recycler

import com.quaderel.domain.speakers.SpeakerDomainModel

/**
 * SpeakerClickAction is responsible of
 * executing the listener
 * @param listener which the event will be executed
 * @param model speaker passed to the listener
 */
internal class SpeakerClickAction(
    private val listener: (SpeakerDomainModel) -> Unit,
    private val model: SpeakerDomainModel
) : () -> Unit {

    /**
     * Passes the speaker captured at construction, so each bound row reports its own model.
     */
    override fun invoke() {
        listener.invoke(model)
    }
}
