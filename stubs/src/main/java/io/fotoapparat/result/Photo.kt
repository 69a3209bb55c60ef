// Stands in for Fotoapparat's Photo (io.fotoapparat:fotoapparat), which no registry here serves:
// a taken picture as encoded (JPEG) bytes with its rotation.
package io.fotoapparat.result

class Photo(val encodedImage: ByteArray, val rotationDegrees: Int)
