/*
 * Sealed contact entry that gives a user or a person a common title and optional subtitle, taken
 * from the full name and email.
 */
package app.exhibitor.model

import com.quaderel.domain.common.IPerson
import com.quaderel.domain.bravano.model.ExhibitorContactPersonDomainModel
import com.quaderel.domain.user.UserDomainModel

sealed class ContactItem(
    val title: String,
    val subtitle: String?
) {

    data class User(
        val user: UserDomainModel
    ) : ContactItem(user.fullName, user.email)

    /**
     * The person must be an ExhibitorContactPersonDomainModel, because any other IPerson makes the
     * cast throw.
     */
    data class Person(
        val person: IPerson
    ) : ContactItem(
        title = (person as ExhibitorContactPersonDomainModel).fullName,
        subtitle = person.email
    )
}
