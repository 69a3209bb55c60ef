package imaging

import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicResize

/**
 * Scales bitmaps down with RenderScript's bicubic resize.
 */
object BitmapScaler {

    /**
     * Scales [bitmap] so that its longer side is [maxSize] pixels, keeping its aspect ratio; a
     * bitmap that already fits is returned as it is.
     */
    fun scaleDown(rs: RenderScript, bitmap: Bitmap, maxSize: Int): Bitmap {
        val longerSide = maxOf(bitmap.width, bitmap.height)
        if (longerSide <= maxSize) return bitmap
        val width = (bitmap.width.toLong() * maxSize / longerSide).toInt().coerceAtLeast(1)
        val height = (bitmap.height.toLong() * maxSize / longerSide).toInt().coerceAtLeast(1)
        val source = bitmap.copy(Bitmap.Config.ARGB_8888, false)
        val scaled = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val input = Allocation.createFromBitmap(rs, source)
        val output = Allocation.createFromBitmap(rs, scaled)
        val resize = ScriptIntrinsicResize.create(rs)
        resize.setInput(input)
        resize.forEach_bicubic(output)
        output.copyTo(scaled)
        input.destroy()
        output.destroy()
        resize.destroy()
        return scaled
    }
}
