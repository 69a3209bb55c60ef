package com.quaderel.app.ui.event.gamification

import com.quaderel.domain.component.model.ComponentDomainModel

/**
 * The state of the gamification screen: Ready once the screen knows its component.
 */
sealed class GamificationUIModel {
    data class Ready(val component: ComponentDomainModel) : GamificationUIModel()
}
