package com.quaderel.app.ui.camera

/**
 * How the camera screen was opened: CAMERA takes a photo and then crops it; ONLY_CROPPER crops the
 * image whose URI the screen was given.
 */
enum class CameraMode {
    CAMERA,
    ONLY_CROPPER
}
