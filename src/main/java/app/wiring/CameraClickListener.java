/*
 * Handles two kinds of click in CameraActivity. Kind 0 toggles the torch by building a new
 * Fotoapparat camera configuration that changes only the flash selector; any other kind runs the
 * activity's back handling. The torch branch reads and then flips the activity's torchOn flag, so
 * that flag has to stay in step with what was last applied to the camera.
 */
package app.wiring;

import android.view.View;

import com.quaderel.app.ui.camera.CameraActivity;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.configuration.CameraConfiguration;
import io.fotoapparat.parameter.Flash;
import io.fotoapparat.preview.Frame;
import io.fotoapparat.selector.FlashSelectorsKt;
import io.fotoapparat.selector.SelectorsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import io.fotoapparat.parameter.FpsRange;
import io.fotoapparat.parameter.Resolution;

import kotlin.Unit;

public final class CameraClickListener implements View.OnClickListener {
    /**
     * 0 selects the torch toggle; every other value, including a negative one, acts as back.
     */
    public final int kind;
    public final CameraActivity activity;

    public CameraClickListener(CameraActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    CameraActivity activity = this.activity;
                    int classInit = CameraActivity.classInit;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    Fotoapparat fotoapparat = activity._fotoapparat;
                    // _fotoapparat must be set before the torch button is clicked; while it is
                    // null, a click throws UninitializedPropertyAccessException.
                    if (fotoapparat == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("_fotoapparat");
                        throw null;
                    }
                    // Every setting except flash is copied from the activity's configuration into
                    // the new one.
                    CameraConfiguration configuration = activity.getCameraConfiguration();
                    // the flash selector depends on the current torch state, which is flipped afterwards
                    Function1 flashMode = activity.torchOn ? FlashSelectorsKt.off() : SelectorsKt.firstAvailable(SelectorsKt.single(Flash.Torch.INSTANCE), FlashSelectorsKt.off());
                    Function1 focusMode = configuration.getFocusMode();
                    Function1<kotlin.ranges.IntRange, Integer> jpegQuality = configuration.getJpegQuality();
                    Function1<kotlin.ranges.IntRange, Integer> exposureCompensation = configuration.getExposureCompensation();
                    Function1<Frame, Unit> frameProcessor = configuration.getFrameProcessor();
                    Function1<Iterable<FpsRange>, FpsRange> previewFpsRange = configuration.getPreviewFpsRange();
                    Function1 antiBandingMode = configuration.getAntiBandingMode();
                    Function1<Iterable<Integer>, Integer> sensorSensitivity = configuration.getSensorSensitivity();
                    Function1<Iterable<Resolution>, Resolution> pictureResolution = configuration.getPictureResolution();
                    Function1<Iterable<Resolution>, Resolution> previewResolution = configuration.getPreviewResolution();
                    // Seven of the copied values are null-checked; frameProcessor and
                    // sensorSensitivity are passed on unchecked.
                    Intrinsics.checkNotNullParameter(focusMode, "focusMode");
                    Intrinsics.checkNotNullParameter(jpegQuality, "jpegQuality");
                    Intrinsics.checkNotNullParameter(exposureCompensation, "exposureCompensation");
                    Intrinsics.checkNotNullParameter(previewFpsRange, "previewFpsRange");
                    Intrinsics.checkNotNullParameter(antiBandingMode, "antiBandingMode");
                    Intrinsics.checkNotNullParameter(pictureResolution, "pictureResolution");
                    Intrinsics.checkNotNullParameter(previewResolution, "previewResolution");
                    fotoapparat.updateConfiguration(new CameraConfiguration(flashMode, focusMode, jpegQuality, exposureCompensation, frameProcessor, previewFpsRange, antiBandingMode, sensorSensitivity, pictureResolution, previewResolution));
                    // The flag flips only after updateConfiguration returns, so if that call
                    // throws, the flag keeps its old value.
                    activity.torchOn ^= true;
                    return;
                }
            default:
                {
                    CameraActivity activity = this.activity;
                    int classInit = CameraActivity.classInit;
                    Intrinsics.checkNotNullParameter(activity, "this$0");
                    // Same effect as pressing the system back button in the activity.
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
