package com.quaderel.domain.resources

/**
 * value is the server's resource_type string.
 */
enum class ResourceType(val value: String) {
    WWW("www"),
    HTML("html");

    companion object {
        /**
         * Throws for a value that matches no type.
         */
        fun fromValue(value: String): ResourceType =
            values().firstOrNull { it.value == value }
                ?: throw IllegalArgumentException("Unknown ResourceType value: $value")
    }
}
