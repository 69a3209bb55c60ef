// Stands in for MatrixToImageWriter of QRGen's Android module (net.glxn.qrgen:android), which no
// registry here serves: draws a zxing BitMatrix into an Android Bitmap and writes it to a file in
// the format named (PNG or JPG).
package net.glxn.qrgen.android;

import android.graphics.Bitmap;

import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;

public final class MatrixToImageWriter {

    private MatrixToImageWriter() {
    }

    /** One pixel a module, in the config's colours. */
    private static Bitmap toBitmap(BitMatrix matrix, MatrixToImageConfig config) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            int row = y * width;
            for (int x = 0; x < width; x++) {
                pixels[row + x] = matrix.get(x, y) ? config.getPixelOnColor() : config.getPixelOffColor();
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    public static void writeToFile(BitMatrix matrix, String format, File file, MatrixToImageConfig config)
            throws IOException {
        try (OutputStream stream = new FileOutputStream(file)) {
            writeToStream(matrix, format, stream, config);
        }
    }

    private static void writeToStream(BitMatrix matrix, String format, OutputStream stream, MatrixToImageConfig config)
            throws IOException {
        Bitmap bitmap = toBitmap(matrix, config);
        if (!bitmap.compress(compressFormat(format), 100, stream)) {
            throw new IOException("Could not write an image in format " + format);
        }
    }

    private static Bitmap.CompressFormat compressFormat(String format) {
        switch (format.toUpperCase(Locale.ROOT)) {
            case "PNG":
                return Bitmap.CompressFormat.PNG;
            case "JPG":
            case "JPEG":
                return Bitmap.CompressFormat.JPEG;
            default:
                throw new IllegalArgumentException("No image writer for format " + format);
        }
    }
}
