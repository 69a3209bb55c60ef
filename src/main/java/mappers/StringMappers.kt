package mappers

import io.reactivex.functions.Function

/**
 * Mappings of a single String; DEFAULT passes the string on unchanged.
 */
enum class StringMappers : Function<String, String> {
    DEFAULT;

    override fun apply(value: String): String = value
}
