package com.quaderel.app.ui.event.tag

import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import tagpicker.TagListItem

/**
 * CheckAction is responsible of
 * executing the listener
 * @param checkListener which the event will be executed
 * @param tag item whose tag is passed to the listener
 */
internal class EventTagPickerCheckAction(
    private val checkListener: (ProfileTagDomainModel, Boolean) -> Unit,
    private val tag: TagListItem
) : (Boolean) -> Unit {

    /**
     * Forwards the wrapped item's tag with the new checked state; the item itself is not passed
     * on.
     */
    override fun invoke(isChecked: Boolean) {
        checkListener.invoke(tag.tag, isChecked)
    }
}
