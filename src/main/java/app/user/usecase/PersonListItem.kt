/*
 * Pairs any IPerson with a hasSection flag; data-class equality compares both fields.
 */
package app.user.usecase

import com.quaderel.domain.common.IPerson

data class PersonListItem(val person: IPerson, val hasSection: Boolean)
