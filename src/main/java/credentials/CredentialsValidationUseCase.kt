package credentials

import io.reactivex.Observable

/**
 * Joins the checks of a form's fields into one stream that emits each time any of them does, so the
 * screen can decide from the latest values whether the form may be sent.
 */
class CredentialsValidationUseCase {

    fun merge(vararg checks: Observable<Boolean>): Observable<Boolean> = Observable.merge(checks.asList())
}
