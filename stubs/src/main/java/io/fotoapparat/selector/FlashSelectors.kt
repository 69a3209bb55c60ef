// Stands in for Fotoapparat's flash selectors (io.fotoapparat:fotoapparat), which no registry here
// serves.
package io.fotoapparat.selector

import io.fotoapparat.parameter.Flash

/** Flash off, when the camera offers that. */
fun off(): (Iterable<Flash>) -> Flash? = single(Flash.Off)
