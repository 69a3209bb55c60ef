// Stands in for Fotoapparat's LensPosition (io.fotoapparat:fotoapparat), which no registry here
// serves: which way a camera faces.
package io.fotoapparat.characteristic

sealed class LensPosition {
    object Back : LensPosition()
    object Front : LensPosition()
}
