/*
 * Adapts a subclass-supplied java.util.Random to Kotlin's Random, forwarding every integer draw to
 * it.
 */
package app.random2

import kotlin.random.Random

/**
 * Delegates random number generation to getDelegate().
 */
public abstract class DelegatingRandom : Random() {
    abstract fun getDelegate(): java.util.Random

    override fun nextInt(): Int {
        return getDelegate().nextInt()
    }

    override fun nextInt(until: Int): Int {
        return getDelegate().nextInt(until)
    }

    override fun nextBits(bitCount: Int): Int {
        // The mask is zero when bitCount is 0; otherwise it is all ones and keeps the top bitCount
        // bits, so 3 gives 0..7.
        return (-bitCount shr 31) and (getDelegate().nextInt().ushr(32 - bitCount))
    }
}
