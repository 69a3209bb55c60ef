package app.wiring;

import android.view.View;

import com.quaderel.app.ui.camera.CameraActivity;

import io.fotoapparat.Fotoapparat;
import io.fotoapparat.selector.SelectorsKt;

import iw.Function1;

import jw.Intrinsics;

import mu.FpsRange;
import mu.Resolution;

import app.version.Unit;

/**
 * Shared click handler for the camera screen. Kind 0 toggles the torch and every other kind acts
 * as the back button. The kind is fixed when the listener is built.
 */
public final class CameraClickListener implements View.OnClickListener {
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
                    Intrinsics.e(activity, "this$0");
                    Fotoapparat fotoapparat = activity._fotoapparat;
                    // The camera object must be assigned before this button can act. A null field
                    // ends in a thrown exception rather than a silent no-op.
                    if (fotoapparat == null) {
                        Intrinsics.m("_fotoapparat");
                        throw null;
                    }
                    gu.CameraConfiguration configuration = activity.cameraConfiguration;
                    // the flash selector depends on the current torch state, which is flipped afterwards
                    Function1 flashMode = activity.torchOn ? k3.a_2.I() : SelectorsKt.b(SelectorsKt.d(mu.b_2.e_2.c), k3.a_2.I());
                    // Every setting except flash is copied from the stored configuration, so a
                    // click changes only the flash selector.
                    Function1 focusMode = configuration.b;
                    Function1<ow.IntRange, Integer> jpegQuality = configuration.c;
                    Function1<ow.IntRange, Integer> exposureCompensation = configuration.d;
                    Function1<qu.Frame, Unit> frameProcessor = configuration.e;
                    Function1<Iterable<FpsRange>, FpsRange> previewFpsRange = configuration.f;
                    Function1 antiBandingMode = configuration.g;
                    Function1<Iterable<Integer>, Integer> sensorSensitivity = configuration.h;
                    Function1<Iterable<Resolution>, Resolution> pictureResolution = configuration.i;
                    Function1<Iterable<Resolution>, Resolution> previewResolution = configuration.j;
                    Intrinsics.f(focusMode, "focusMode");
                    Intrinsics.f(jpegQuality, "jpegQuality");
                    Intrinsics.f(exposureCompensation, "exposureCompensation");
                    Intrinsics.f(previewFpsRange, "previewFpsRange");
                    Intrinsics.f(antiBandingMode, "antiBandingMode");
                    Intrinsics.f(pictureResolution, "pictureResolution");
                    Intrinsics.f(previewResolution, "previewResolution");
                    fotoapparat.f(new gu.CameraConfiguration(flashMode, focusMode, jpegQuality, exposureCompensation, frameProcessor, previewFpsRange, antiBandingMode, sensorSensitivity, pictureResolution, previewResolution));
                    // The flag flips only after the update call, so the next click picks the
                    // opposite selector. If the update throws, the flag keeps its old value. The
                    // stored cameraConfiguration is only read here, never replaced.
                    activity.torchOn ^= true;
                    return;
                }
            default:
                {
                    CameraActivity activity = this.activity;
                    int classInit = CameraActivity.classInit;
                    Intrinsics.e(activity, "this$0");
                    activity.onBackPressed();
                    return;
                }
        }
    }
}
