/*
 * Outcomes of account deletion; DeletedState, posted by DeleteAccountObserver.onResult, is the
 * only one.
 */
package app.deleteaccount

sealed class DeleteAccountState {

    object DeletedState : DeleteAccountState()
}
