// Stands in for Fotoapparat's Logger (io.fotoapparat:fotoapparat), which no registry here serves:
// where the camera code's messages go. The app hands one on and calls none of its members.
package io.fotoapparat.log

interface Logger
