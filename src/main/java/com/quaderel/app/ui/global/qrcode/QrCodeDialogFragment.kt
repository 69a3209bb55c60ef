/*
 * Shows a dialog with a QR code for the text passed in the navigation arguments, themed with the
 * current event's colors, and lets the user start a scan from it. The setupListeners override does
 * the setup: it raises window brightness, keeps the screen on, renders the code into a cache file,
 * loads that file with Picasso and wires the buttons. When a scan result comes back,
 * onActivityResult normalizes it, and if it is a user path, its second segment goes to the view
 * model's addFriend. A touch outside the background view closes the dialog.
 */
package com.quaderel.app.ui.global.qrcode

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import app.dashboard.event.EventViewModel
import dialogs.BaseDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import deeplink.DeepLinkHelper as DeepLinkParser
import views.hide
import views.show
import java.io.File
import java.util.Locale
import net.glxn.qrgen.android.MatrixToImageConfig
import net.glxn.qrgen.android.MatrixToImageWriter
import net.glxn.qrgen.core.exception.QRGenerationException
import net.glxn.qrgen.core.image.ImageType
import qrcode.QrCodeDialogFragmentArgs
import viewmodel.ViewModelFactory
import app.listeners.DispatchingClickListener
import javax.inject.Inject

class QrCodeDialogFragment : BaseDialogFragment() {

    /**
     * qrCode is the text to encode, and descriptionVisible decides whether the footer text stays
     * visible.
     */
    private val args: QrCodeDialogFragmentArgs by navArgs()
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Scoped to the activity, so this shares one EventViewModel instance with other fragments of
     * that activity; it is lazy because viewModelFactory is set only by injection.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(requireActivity(), viewModelFactory)[EventViewModel::class.java]
    }

    override val viewTag: ViewTag = ViewTag.QrCodePopupViewTag

    /**
     * Raw screen coordinates are compared with the background view's global visible rect; a touch
     * outside it closes the dialog and returns true to consume the event, and a touch inside
     * returns false.
     */
    override fun onTouchOutside(view: View?, event: MotionEvent): Boolean {
        val rect = Rect()
        requireView().findViewById<View>(R.id.dialog_qr_code_background_view).getGlobalVisibleRect(rect)
        if (!rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            closeDialog()

            return true
        }

        return false
    }

    override fun setupListeners() {
        // A brightness of 1F is the maximum for this window only.
        dialog?.window?.attributes?.screenBrightness = 1F
        requireView().findViewById<FrameLayout>(R.id.dialog_qr_code_root_frame_layout).keepScreenOn = true

        val colors: EventColorsDomainModel? = mainViewModel.getEventColors()

        // Color strings such as "#FF0000" are parsed with Color.parseColor; a null colors model or
        // a null color falls back to the app's resource colors.
        val primaryColor = colors?.primaryColor?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.APP_MAIN_COLOR)
        val textColor = colors?.secondaryColor?.let { Color.parseColor(it) }
            ?: ContextCompat.getColor(requireContext(), R.color.APP_MAIN_TEXT_COLOR)

        val qrCode = args.qrCode
        // The hints map stays empty, so the writer uses its default encoding settings.
        val hints = HashMap<EncodeHintType, Any>()
        val imageType = ImageType.PNG
        val imageConfig = MatrixToImageConfig()
        val writer = QRCodeWriter()
        // Renders the code as a 500x500 image into a temporary file
        val tempFile = try {
            // The name comes from the lowercased image type, giving QRCode.png in the cache dir,
            // so every call writes to the same path.
            File(requireContext().cacheDir, "QRCode." + imageType.toString().lowercase(Locale.getDefault())).also { file ->
                file.deleteOnExit()
                MatrixToImageWriter.writeToFile(
                    writer.encode(qrCode, BarcodeFormat.QR_CODE, 500, 500, hints),
                    imageType.toString(),
                    file,
                    imageConfig
                )
            }
        } catch (e: Exception) {
            // Any failure while encoding or writing is rethrown as QRGenerationException with the
            // original cause attached.
            throw QRGenerationException("Failed to create QR image from text due to underlying exception", e)
        }

        // NO_CACHE and NO_STORE make Picasso read the file fresh, so a bitmap cached from an
        // earlier code written to the same path is not reused.
        Picasso.get().load(tempFile).memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
            .into(requireView().findViewById<ImageView>(R.id.dialog_qr_code_image_view), null)

        if (!args.descriptionVisible) {
            requireView().findViewById<View>(R.id.dialog_qr_code_footer_text_view).hide()
        }

        // The scan button is made visible and tinted with the event's primary color, and its text
        // takes the secondary color.
        requireView().findViewById<MaterialButton>(R.id.dialog_qr_code_scan_button).apply {
            show()
            rippleColor = ColorStateList.valueOf(primaryColor)
            backgroundTintList = ColorStateList.valueOf(primaryColor)
            setTextColor(textColor)
            setOnClickListener {
                requestScanCode()
            }
        }

        requireView().findViewById<MaterialButton>(R.id.dialog_qr_code_cancel_button)
            .setOnClickListener {
                closeDialog()
            }
    }

    private fun requestScanCode() {
        DispatchingClickListener(this, 21).onClick(requireView())
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result of the QR code scanner
        if (resultCode == Activity.RESULT_OK && requestCode == 24422) {

            val qrCodeRequest = DeepLinkParser.normalize(data!!.getStringExtra("RQ_result")!!)
            if (DeepLinkParser.isValid(qrCodeRequest)) {
                // Splitting "user/42" gives ["user", "42"]: the first segment selects the user
                // case and the second is the id passed to addFriend.
                val path = qrCodeRequest.split("/")
                if (path.firstOrNull() == "user") {
                    val qrCodeUserId = qrCodeRequest.split("/").getOrNull(1)!!

                    mainViewModel.addFriend(qrCodeUserId)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // setupListeners and onTouchOutside look up their views by id through requireView, so this
        // layout must contain those ids.
        return inflater.inflate(R.layout.popup_qr_code, container, false)
    }
}
