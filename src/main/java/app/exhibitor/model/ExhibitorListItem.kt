/*
 * Sealed list entries whose type code is 0 for a section title, 1 for an exhibitor and 2 for a VIP
 * exhibitor.
 */
package app.exhibitor.model

sealed class ExhibitorListItem(val type: Int) {

    data class SectionItem(val title: String) : ExhibitorListItem(0)

    data class ExhibitorVipItem(
        val exhibitor: ExhibitorDomainModel
    ) : ExhibitorListItem(2)

    data class ExhibitorItem(
        val exhibitor: ExhibitorDomainModel
    ) : ExhibitorListItem(1)
}
