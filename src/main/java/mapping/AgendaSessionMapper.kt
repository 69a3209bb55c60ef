package mapping

/**
 * Parses id lists that screens receive as one argument string, such as the recipients of a new
 * inbox thread ("12,15").
 */
object AgendaSessionMapper {

    /** The comma-separated ids of [ids] in order, blanks skipped. */
    @JvmStatic
    fun parseIds(ids: String): List<String> = ids.split(",").map { it.trim() }.filter { it.isNotEmpty() }

    /** A list holding the one id [id], as the quiz sync deletes a single stored quiz. */
    @JvmStatic
    fun listOf(id: Int): List<Int> = kotlin.collections.listOf(id)
}
