/*
 * Turns a FormRequest, imported as SupportedVersionRequest, into one String.
 */
package app.repository3

import io.reactivex.Single

import form.FormRequest as SupportedVersionRequest

interface SingleStringUseCase {

    fun execute(supportedVersionRequest: SupportedVersionRequest): Single<String>
}
