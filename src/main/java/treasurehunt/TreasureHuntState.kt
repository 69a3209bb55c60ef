/*
 * Outcomes posted by the treasure hunt view model: scan results on state, check-in and check-out
 * results and their five-second timeouts on checkInResult.
 */
package treasurehunt

import com.quaderel.domain.user.UserDomainModel

sealed class TreasureHuntState{
    /**
     * Sent by checkIn when the scanned code is no user link.
     */
    object ResetState : TreasureHuntState()
    object TreasureNotFound : TreasureHuntState()
    object TreasureFound : TreasureHuntState()
    data class TreasureHuntQrCodeError(val message: String?) : TreasureHuntState()
    object CheckInTimeout: TreasureHuntState()
    object CheckOutTimeout: TreasureHuntState()
    data class CheckInUserSuccess(val user: UserDomainModel): TreasureHuntState()
    data class CheckOutUserSuccess(val user: UserDomainModel): TreasureHuntState()
}
