@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")

package app.random

import kotlin.internal.PlatformImplementations
import kotlin.random.Random
import kotlin.random.jdk8.PlatformThreadLocalRandom

open class DefaultRandomProvider : PlatformImplementations() {

    /**
     * Open, so a subclass can override defaultPlatformRandom() to supply another Random.
     */
    override fun defaultPlatformRandom(): Random = PlatformThreadLocalRandom()
}
