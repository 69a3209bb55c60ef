/*
 * Captures a photo with Fotoapparat, or takes an image URI from the launching intent, and shows it
 * in a CropImageView for cropping. onCreate wires the buttons, tints the accept button and picks
 * the mode: with intent data it goes straight to the cropper, otherwise it asks for camera
 * permission, and onPermissionsGranted builds and starts the camera. In camera mode the preview
 * and the cropper swap visibility, and the camera is stopped while the cropper is shown. When the
 * view model publishes a photo bitmap, it is put in the injected cache, RESULT_OK is set and the
 * activity finishes.
 */
package com.quaderel.app.ui.camera

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.renderscript.RenderScript
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.LruCache
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import app.wiring.CameraClickListener
import cameraui.CameraViewModel
import app.ui.auth.ClickHandler
import app.listeners.ClickDispatcher
import app.listeners.DispatchingClickListener
import app.listeners.SwitchClickListener
import app.listeners.SwitchClickListener2
import com.quaderel.sephora.R
import com.theartofdev.edmodo.cropper.CropImageView
import app.dispatch2.CallbackDispatcher2
import viewmodel.ViewModelFactory
import imaging.BitmapScaler
import io.fotoapparat.Fotoapparat
import io.fotoapparat.configuration.CameraConfiguration
import io.fotoapparat.parameter.AntiBandingMode
import io.fotoapparat.parameter.FocusMode
import io.fotoapparat.parameter.ScaleType
import app.camera.result.BitmapPhoto
import io.fotoapparat.result.transformer.originalResolution
import io.fotoapparat.selector.firstAvailable
import io.fotoapparat.selector.highestFps
import io.fotoapparat.selector.highestResolution
import io.fotoapparat.selector.nothing
import io.fotoapparat.selector.single
import io.fotoapparat.view.CameraView
import javax.inject.Inject
import kotlinx.android.synthetic.main.activity_camera.*
import io.fotoapparat.selector.off
import livedata.LiveDataObserver
import pub.devrel.easypermissions.EasyPermissions
import io.fotoapparat.selector.back
import dagger.android.AndroidInjection
import views.hide
import views.show

class CameraActivity : AppCompatActivity(),
    EasyPermissions.PermissionCallbacks {
    /**
     * Set in onCreate before any lifecycle method reads it. onStart, onStop, onBackPressed and
     * showImageCropper all check it.
     */
    lateinit var _mode: CameraMode

    var pendingCapture = false
    var cameraEnabled = true

    /** True while the torch is on; the flash button flips it. */
    @JvmField
    var torchOn = false

    /** True while the front lens is in use; the lens switch button flips it. */
    @JvmField
    var facingCamera = false

    /**
     * Filled by AndroidInjection.inject in onCreate, which must run before _cameraViewModel is
     * first read.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Receives the final bitmap under the key "camera_result" before the activity finishes.
     */
    @Inject
    lateinit var cameraCache: LruCache<String, Bitmap>

    /**
     * Assigned only in onPermissionsGranted, so onStart and onStop reach it only after checking
     * permissionGranted.
     */
    lateinit var _fotoapparat: Fotoapparat

    /**
     * firstAvailable takes the first option the device supports, in the listed order. For example,
     * focus uses continuous picture focus if it is offered, then auto, then fixed. Both picture
     * and preview use the highest resolution.
     */
    val cameraConfiguration = CameraConfiguration(
        flashMode = off(),
        focusMode = firstAvailable(
            single(FocusMode.ContinuousFocusPicture),
            single(FocusMode.Auto),
            single(FocusMode.Fixed)
        ),
        jpegQuality = single(100),
        previewFpsRange = highestFps(),
        antiBandingMode = firstAvailable(
            single(AntiBandingMode.Auto),
            single(AntiBandingMode.HZ50),
            single(AntiBandingMode.HZ60),
            single(
                AntiBandingMode.None)
        ),
        sensorSensitivity = nothing(),
        pictureResolution = highestResolution(),
        previewResolution = highestResolution()
    )

    /**
     * Set only by onPermissionsGranted, and it gates the camera calls in onStart and onStop.
     */
    var permissionGranted: Boolean = false

    /**
     * Built on first access, which is the event-color lookup in onCreate, so the photoBitmap
     * observer is attached exactly once. A null emission throws at the !!.
     */
    val _cameraViewModel by lazy {
        ViewModelProviders.of(this@CameraActivity, viewModelFactory).get(CameraViewModel::class.java).also {
            LiveDataObserver.observe(this, it.photoBitmap) {
                cameraCache.put("camera_result", it!!)
                setResult(Activity.RESULT_OK)
                closeCamera()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so the injected fields are set before the view
        // model is built below.
        AndroidInjection.inject(this@CameraActivity)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_camera)

        findViewById<View>(R.id.camera_flash_button).setOnClickListener(CameraClickListener(this, 0))
        findViewById<View>(R.id.camera_change_button).setOnClickListener(SwitchClickListener(this, 1))
        findViewById<View>(R.id.camera_capture_button).setOnClickListener(ClickHandler(this, 2))
        // The exit button and the cropper's return button share the same listener type and code,
        // 1.
        findViewById<View>(R.id.camera_exit_button).setOnClickListener(CameraClickListener(this, 1))

        findViewById<View>(R.id.image_cropper_rotate_right_button).setOnClickListener(
            DispatchingClickListener(this, 1))
        findViewById<View>(R.id.image_cropper_accept_button).setOnClickListener(
            SwitchClickListener2(this, 1))

        (findViewById<View>(R.id.image_cropper_view) as CropImageView).setOnCropImageCompleteListener(
            CallbackDispatcher2(this, 3))

        findViewById<View>(R.id.image_cropper_return_button).setOnClickListener(
            CameraClickListener(this, 1))


        val author = _cameraViewModel.eventRepository.getEventColors()
        // Falls back to the app color when there are no event colors; parseColor throws on a
        // malformed primaryColor.
        val color = if (author != null) {
            Color.parseColor(author.primaryColor)
        } else {
            ContextCompat.getColor(this, R.color.APP_MAIN_COLOR)
        }
        (findViewById<View>(R.id.image_cropper_accept_button) as ImageView).setColorFilter(color)

        // Mode example: an intent carrying a content URI opens only the cropper and never asks for
        // the camera permission.
        if (intent.data != null) {
            _mode = CameraMode.ONLY_CROPPER
            val uri = intent.data!!
            startCrop(uri)
        } else {
            _mode = CameraMode.CAMERA
            // If the permission is already held, EasyPermissions calls onPermissionsGranted right
            // away. Otherwise the result arrives through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this@CameraActivity, getString(R.string.camera_rationale), DEFAULT_CODE,
                Manifest.permission.CAMERA)
        }
    }

    override fun onStart() {
        super.onStart()
        // The first start happens in onPermissionsGranted. This call restarts the preview when the
        // activity comes back from onStop.
        if (permissionGranted) {
            if (_mode == CameraMode.CAMERA) {
                _fotoapparat.start()
            }
        }
    }

    override fun onStop() {
        super.onStop()

        if (permissionGranted) {
            if (_mode == CameraMode.CAMERA) {
                _fotoapparat.stop()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this@CameraActivity)
    }

    override fun onBackPressed() {
        // In camera mode with the cropper showing, Back returns to the live preview and restarts
        // the camera. In cropper-only mode, or from the preview, it finishes.
        if (image_cropper_container.visibility == View.VISIBLE && _mode == CameraMode.CAMERA) {
            // camera was opened
            _fotoapparat.start()
            image_cropper_container.hide()

            camera_container.show()
        } else {
            closeCamera()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        permissionGranted = true

        // Built here and not in onCreate because opening the camera needs the permission first.
        _fotoapparat = Fotoapparat(
            context = this@CameraActivity,
            view = camera_view as CameraView,
            scaleType = ScaleType.CenterCrop,
            lensPosition = back(),
            cameraConfiguration = cameraConfiguration,
            cameraErrorCallback = { /* camera errors are ignored */ }
        )
        _fotoapparat.start()
    }

    /**
     * Finishes without calling setResult, so the caller gets Android's default RESULT_CANCELED.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        closeCamera()
    }

    fun takePicture(view: View) {
        // Capture is asynchronous, and whenAvailable runs later with the bitmap. A null photo is
        // dropped, leaving the preview as it is.
        val result = _fotoapparat.takePicture()
        result.toBitmap(
            sizeTransformer = originalResolution()
        ).whenAvailable { photo ->
            photo?.let {
                startCrop(uri = null, photo = it)
            }
        }
    }

    /**
     * Takes either a URI, loaded asynchronously by the cropper, or a captured photo. Both are
     * handled if both are given.
     */
    private fun startCrop(uri: Uri?, photo: BitmapPhoto? = null) {
        showImageCropper()

        val cropper = findViewById<CropImageView>(R.id.image_cropper_view)

        if (uri != null) {
            cropper.setImageUriAsync(uri)
        }
        photo?.let {
            // very large photos are scaled down before they are shown in the cropper
            val bitmap = if (it.bitmap!!.width > 4000 || it.bitmap.height > 4000) {
                val rs = RenderScript.create(cropper.context)
                // The RenderScript context is destroyed in finally, even when scaling throws.
                try { BitmapScaler.scaleDown(rs, it.bitmap, 4000) } finally { rs.destroy() }
            } else {
                it.bitmap
            }

            cropper.setImageBitmap(bitmap)
            // Undoes the capture rotation. For example, rotationDegrees 90 rotates the cropper by
            // -90.
            cropper.rotateImage(-it.rotationDegrees)
        }
    }

    fun showImageCropper() {
        camera_container.hide()
        // In cropper-only mode _fotoapparat is never assigned, so the mode check keeps this from
        // touching it.
        if (_mode == CameraMode.CAMERA) {
            _fotoapparat.stop()
        }
        image_cropper_container.show()
        (findViewById<View>(R.id.image_cropper_view) as CropImageView).let {
            it.setShowProgressBar(true)
            it.setScaleType(CropImageView.ScaleType.FIT_CENTER)
            it.setAutoZoomEnabled(true)
        }
    }

    fun closeCamera() {
        // Clears the fullscreen flag, then finishes. Any result was already set by the photoBitmap
        // observer before this call.
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        finish()
    }

    companion object {
        /**
         * Request code for the camera permission. The permission callbacks here do not check it.
         */
        private const val DEFAULT_CODE = 6969

        const val classInit = 0

        /** The capture button's click, as the merged click handler calls it. */
        @JvmStatic
        fun takePicture(activity: CameraActivity, view: View) = activity.takePicture(view)
    }
}
