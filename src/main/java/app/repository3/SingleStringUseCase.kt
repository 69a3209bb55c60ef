package app.repository3

import bv.o_2

import version.SupportedVersionRequest

/**
 * Implementations take the request and return a single String result wrapped in o_2.
 */
interface SingleStringUseCase {

    fun execute(supportedVersionRequest: SupportedVersionRequest): o_2<String>
}
