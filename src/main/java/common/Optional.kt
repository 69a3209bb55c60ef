package common

/**
 * A value that may be absent, for streams that cannot carry null.
 */
data class Optional<out T>(@JvmField val value: T?) {

    companion object {

        @JvmStatic
        fun <T> empty(): Optional<T> = Optional(null)

        @JvmStatic
        fun <T> of(value: T): Optional<T> = Optional(value)
    }
}
