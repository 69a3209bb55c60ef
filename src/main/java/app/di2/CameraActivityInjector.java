package app.di2;

import com.quaderel.app.ui.camera.CameraActivity;

/**
 * Builder for the AndroidInjector that injects CameraActivity's members.
 */
public abstract class CameraActivityInjector extends dagger.android.AndroidInjector.Builder<CameraActivity> {
}
