// Stands in for Fotoapparat's Frame (io.fotoapparat:fotoapparat), which no registry here serves:
// one preview image (NV21 bytes) with its size and rotation.
package io.fotoapparat.preview

import io.fotoapparat.parameter.Resolution

class Frame(val size: Resolution, val image: ByteArray, val rotation: Int)
