package app.random

import kotlin.random.Random

open class DefaultRandomProvider : gw.a_2() {

    /**
     * Open, so a subclass can override b() to supply another Random.
     */
    override fun b(): Random = nw.a_2()
}
