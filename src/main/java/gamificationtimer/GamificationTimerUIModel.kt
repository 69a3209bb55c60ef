package gamificationtimer

import com.quaderel.domain.user.UserDomainModel

/**
 * The state of the scan timer: Started once the timer runs for [user].
 */
sealed class GamificationTimerUIModel {
    data class Started(val user: UserDomainModel) : GamificationTimerUIModel()
}
