package com.quaderel.app.ui.event.pelravan

import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * Which list of the business matching component a screen shows: the accepted meetings or the
 * pending invitations.
 */
sealed class PelraVanFragmentType(@JvmField val component: ComponentDomainModel) {

    class Accepted(component: ComponentDomainModel) : PelraVanFragmentType(component)

    class Pending(component: ComponentDomainModel) : PelraVanFragmentType(component)
}
