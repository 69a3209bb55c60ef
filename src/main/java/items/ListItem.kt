package items

import com.quaderel.domain.common.IPerson

/**
 * A row of a person list grouped under headers: a header shows its value, a row a person.
 */
sealed class ListItem {

    data class Header(val value: String) : ListItem()

    data class Row(val model: IPerson) : ListItem()
}
