// Stands in for QREader (com.github.nisrulz:qreader), which no registry here serves. It has only
// the members the project calls. It opens no camera and detects nothing: it keeps the running state
// and the listener, and a test can hand a code to the listener through detect(String).
package github.nisrulz.qreader;

import android.content.Context;
import android.view.SurfaceView;

public final class QREader {

    public static final int BACK_CAM = 0;
    public static final int FRONT_CAM = 1;

    private final QRDataListener listener;
    private boolean cameraRunning;

    private QREader(Builder builder) {
        this.listener = builder.listener;
    }

    public void initAndStart(SurfaceView surfaceView) {
        start();
    }

    public void start() {
        cameraRunning = true;
    }

    public void stop() {
        cameraRunning = false;
    }

    public void releaseAndCleanup() {
        stop();
    }

    public boolean isCameraRunning() {
        return cameraRunning;
    }

    /** Passes a code to the listener as the real reader does on a detection, while running. */
    public void detect(String data) {
        if (cameraRunning && listener != null) {
            listener.onDetected(data);
        }
    }

    public static final class Builder {

        private final QRDataListener listener;

        public Builder(Context context, SurfaceView surfaceView, QRDataListener listener) {
            this.listener = listener;
        }

        public Builder facing(int facing) {
            return this;
        }

        public Builder enableAutofocus(boolean autofocus) {
            return this;
        }

        public Builder height(int height) {
            return this;
        }

        public Builder width(int width) {
            return this;
        }

        public QREader build() {
            return new QREader(this);
        }
    }
}
