/*
 * Holds person search results as a list of IPerson values.
 */
package domain.event

import com.quaderel.domain.common.IPerson

data class PersonsSearchResultDomainModel(
    val persons: List<IPerson>
)
