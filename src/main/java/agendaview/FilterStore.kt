package agendaview

/**
 * The agenda's tag filters that the user turned off; every other filter is selected.
 */
class FilterStore {

    private val deselectedIds = mutableSetOf<String>()

    fun isSelected(id: String): Boolean = id !in deselectedIds
}
