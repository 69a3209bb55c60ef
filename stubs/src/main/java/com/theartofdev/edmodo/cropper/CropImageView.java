// Stands in for CropImageView (com.theartofdev.edmodo:android-image-cropper), which no registry here
// serves: a view that shows an image, turns it by quarter turns, and hands the image back as the
// crop result. There is no crop window to drag here, so the result is the whole (turned) image.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public enum ScaleType {
        FIT_CENTER,
        CENTER,
        CENTER_CROP,
        CENTER_INSIDE
    }

    /** Hears of the result of {@link #getCroppedImageAsync()}. */
    public interface OnCropImageCompleteListener {
        void onCropImageComplete(CropImageView view, CropResult result);
    }

    /** The cropped image, or the error that kept it from being made. */
    public static class CropResult {
        private final Bitmap bitmap;
        private final Uri uri;
        private final Exception error;
        private final int rotation;

        CropResult(Bitmap bitmap, Uri uri, Exception error, int rotation) {
            this.bitmap = bitmap;
            this.uri = uri;
            this.error = error;
            this.rotation = rotation;
        }

        public boolean isSuccessful() {
            return error == null;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public Uri getOriginalUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }

        public int getRotation() {
            return rotation;
        }
    }

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private Bitmap bitmap;
    private Uri imageUri;
    private int rotation;
    private boolean showProgressBar = true;
    private OnCropImageCompleteListener onCropImageCompleteListener;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setVisibility(View.GONE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                android.view.Gravity.CENTER));
    }

    public void setOnCropImageCompleteListener(OnCropImageCompleteListener listener) {
        onCropImageCompleteListener = listener;
    }

    public void setShowProgressBar(boolean showProgressBar) {
        this.showProgressBar = showProgressBar;
    }

    public void setAutoZoomEnabled(boolean autoZoomEnabled) {
        // The whole image is always shown, so there is nothing to zoom to.
    }

    public void setScaleType(ScaleType scaleType) {
        switch (scaleType) {
            case CENTER:
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                break;
            case CENTER_CROP:
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                break;
            case CENTER_INSIDE:
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                break;
            default:
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.imageUri = null;
        this.rotation = 0;
        imageView.setImageBitmap(bitmap);
    }

    /** Loads the image at {@code uri} off the main thread and shows it. */
    public void setImageUriAsync(final Uri uri) {
        imageUri = uri;
        rotation = 0;
        if (showProgressBar) {
            progressBar.setVisibility(View.VISIBLE);
        }
        new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
                try (InputStream stream = getContext().getContentResolver().openInputStream(uri)) {
                    return BitmapFactory.decodeStream(stream);
                } catch (Exception e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(Bitmap loaded) {
                progressBar.setVisibility(View.GONE);
                bitmap = loaded;
                imageView.setImageBitmap(loaded);
            }
        }.execute();
    }

    /** Turns the image by {@code degrees} (a multiple of 90; negative turns the other way). */
    public void rotateImage(int degrees) {
        if (bitmap == null || degrees % 360 == 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        rotation = ((rotation + degrees) % 360 + 360) % 360;
        imageView.setImageBitmap(bitmap);
    }

    /** Hands the shown image to the listener set with {@link #setOnCropImageCompleteListener}. */
    public void getCroppedImageAsync() {
        if (onCropImageCompleteListener == null) {
            return;
        }
        CropResult result = bitmap != null
                ? new CropResult(bitmap, imageUri, null, rotation)
                : new CropResult(null, imageUri, new IllegalStateException("No image to crop"), rotation);
        onCropImageCompleteListener.onCropImageComplete(this, result);
    }
}
