/*
 * Filter entry with an id, a name and a color; isChecked is a var and can change on the same
 * instance.
 */
package filter

data class FilterItemDomainModel(
    val id: String,
    val name: String,
    val color: String,
    var isChecked: Boolean
)
