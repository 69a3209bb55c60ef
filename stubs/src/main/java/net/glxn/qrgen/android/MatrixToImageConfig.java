// Stands in for MatrixToImageConfig of QRGen's Android module (net.glxn.qrgen:android), which no
// registry here serves: the two colours a QR matrix is drawn in, black on white.
package net.glxn.qrgen.android;

import android.graphics.Color;

public class MatrixToImageConfig {

    private final int onColor = Color.BLACK;
    private final int offColor = Color.WHITE;

    /** Colour of the set modules. */
    int getPixelOnColor() {
        return onColor;
    }

    /** Colour of the unset modules. */
    int getPixelOffColor() {
        return offColor;
    }
}
