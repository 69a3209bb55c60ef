/*
 * Wraps a profile tag as either a plain entry or a selected entry of the picker list.
 */
package tagpicker

import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel

sealed class TagListItem(
    val tag: ProfileTagDomainModel,
) {
    class TagListItemEntry(tag: ProfileTagDomainModel) : TagListItem(tag)
    class TagListItemSelected(tag: ProfileTagDomainModel) : TagListItem(tag)
}
