// Stands in for Fotoapparat's lens position selectors (io.fotoapparat:fotoapparat), which no
// registry here serves.
package io.fotoapparat.selector

import io.fotoapparat.characteristic.LensPosition

/** The camera on the back, when there is one. */
fun back(): (Iterable<LensPosition>) -> LensPosition? = single(LensPosition.Back)

/** The camera on the front, when there is one. */
fun front(): (Iterable<LensPosition>) -> LensPosition? = single(LensPosition.Front)
