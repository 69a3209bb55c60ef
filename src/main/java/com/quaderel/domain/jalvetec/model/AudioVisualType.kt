package com.quaderel.domain.jalvetec.model

/**
 * FILE is an uploaded file, URL an external link.
 */
enum class AudioVisualType {
    FILE,
    URL
}
