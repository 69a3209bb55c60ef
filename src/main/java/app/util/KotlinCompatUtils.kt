/*
 * Collects small standalone helpers: range and coercion extensions, an Appendable element writer,
 * a Closeable close that keeps the first failure, coroutine start and Result conversion built on
 * uw types, and zigzag decoding. The file also holds CompatFlagSupplier, whose companion has
 * mutable fields. The top-level functions keep no state of their own.
 */
package app.util

import com.google.android.gms.internal.measurement.m_2

import java.io.Closeable

import ka.f1_2
import ka.g1_2
import ka.h1_2

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.random.Random
import kotlin.random.nextInt

import l1.o_2

import uw.g0_2
import uw.q_2

class CompatFlagSupplier : f1_2 {
    override fun zza(): Any? {
        // Touches the flag holder before reading the value
        val flag: g1_2<Long> = h1_2.b
        return m_2.p.zza().j()
    }

    companion object {
        @JvmField
        var enabled: Boolean = false

        @JvmField
        var current: o_2? = null

        @JvmField
        var initialized: Boolean = false

        @JvmField
        val INSTANCE = CompatFlagSupplier()

        @JvmField
        val SECOND_INSTANCE = CompatFlagSupplier()
    }
}

fun <T> Appendable.appendElement(element: T, transform: ((T) -> CharSequence)?) {
    when {
        transform != null -> append(transform(element))
        // This branch also matches a null element, which Appendable writes as the four characters
        // "null".
        element is CharSequence? -> append(element)
        element is Char -> append(element)
        else -> append(element.toString())
    }
}

public fun Closeable?.closeFinally(cause: Throwable?) = when {
    this == null -> {}
    cause == null -> close()
    else ->
        try {
            close()
        } catch (closeException: Throwable) {
            // A failure during close is attached to cause as suppressed and is not rethrown here,
            // so the original error stays the one that propagates.
            cause.addSuppressed(closeException)
        }
}

public fun Int.coerceIn(minimumValue: Int, maximumValue: Int):Int {
    // 5.coerceIn(1, 3) is 3 and 0.coerceIn(1, 3) is 1, while coerceIn(3, 1) throws.
    if (minimumValue > maximumValue) throw IllegalArgumentException("Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue.")
    if (this < minimumValue) return minimumValue
    if (this > maximumValue) return maximumValue
    return this
}

/**
 * 5.downTo(2) gives 5, 4, 3, 2; 2.downTo(5) is empty.
 */
public fun Int.downTo(to: Int): IntProgression = IntProgression.fromClosedRange(this, to, -1)

public fun IntRange.random(random: Random): Int {
    try {
        return random.nextInt(this)
    } catch (e: IllegalArgumentException) {
        // An empty range such as 3..1 makes nextInt throw, which is rethrown as
        // NoSuchElementException with the same message.
        throw NoSuchElementException(e.message)
    }
}

public fun <R, T> (suspend R.() -> T).startCoroutineCancellable(receiver: R, completion: Continuation<T>) {
    try {
        // A failure while creating or starting the coroutine resumes completion with that failure
        // instead of throwing to the caller.
        g0_2.b(createCoroutineUnintercepted(receiver, completion).intercepted(), Unit)
    } catch (e: Throwable) {
        completion.resumeWith(Result.failure(e))
    }
}

public infix fun IntProgression.step(step: Int): IntProgression {
    if (step <= 0) throw IllegalArgumentException("Step must be positive, was: $step.")
    // The sign of the existing step is kept, so (10 downTo 1) step 3 gives 10, 7, 4, 1.
    return IntProgression.fromClosedRange(first, last, if (this.step > 0) step else -step)
}

fun <T> Result<T>.toState(): Any? {
    if (isSuccess) return getOrThrow()
    val completedState = q_2.b
    // A failed Result always carries an exception, so the failure case builds a q_2 from it and
    // the NullPointerException branch is never reached.
    return q_2(exceptionOrNull() ?: throw NullPointerException(), false, 2)
}

fun Int.until(to: Int): IntRange {
    // 0.until(3) gives 0..2. An upper bound of Int.MIN_VALUE returns empty because to - 1 would
    // wrap around to Int.MAX_VALUE.
    return if (to <= Int.MIN_VALUE) IntRange.EMPTY else IntRange(this, to - 1)
}

/**
 * Returns the smaller of this value and [maximumValue].
 *
 * If values are equal, returns this value.
 */
fun Long.coerceAtMost(maximumValue: Long): Long {
    return if (this > maximumValue) maximumValue else this
}

fun decodeZigZag(value: Int): Int {
    // Zigzag decoding maps 0, 1, 2, 3 and 4 to 0, -1, 1, -2 and 2. For 3, the shift gives 1 and
    // -(3 and 1) is all ones, so the xor is -2.
    return (value ushr 1) xor (-(value and 1))
}

fun decodeZigZagLong(value: Long): Long {
    // Applies the same decoding as decodeZigZag to a Long, using 1L so that the mask and the
    // negation stay 64-bit.
    return (value ushr 1) xor (-(value and 1L))
}
