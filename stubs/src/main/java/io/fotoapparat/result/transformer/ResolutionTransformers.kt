// Stands in for Fotoapparat's size transformers (io.fotoapparat:fotoapparat), which no registry
// here serves.
package io.fotoapparat.result.transformer

import io.fotoapparat.parameter.Resolution

/** Keeps the picture's own size. */
fun originalResolution(): (Resolution) -> Resolution = { it }
