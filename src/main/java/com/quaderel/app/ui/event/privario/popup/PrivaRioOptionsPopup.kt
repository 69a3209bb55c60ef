package com.quaderel.app.ui.event.privario.popup

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.listeners.SwitchClickListener2
import app.privario.PrivaRioDomainModel
import app.ui.clicks.ClickRouter
import com.quaderel.sephora.R
import views.hide

/**
 * The options of one photo of the photo booth, over the whole screen. Report hands the photo to
 * the listener once the popup has closed (SwitchClickListener2 case 12); cancel and a touch
 * outside the options only close it (ClickRouter case 11). The photo's owner is offered no report.
 * The photo viewer (PhotoFragment) shows the same options as a dialog instead: see [Dialog] and
 * [newInstance].
 */
class PrivaRioOptionsPopup private constructor(
    val photo: PrivaRioDomainModel,
    val ownerOfPhoto: Boolean,
    val listener: PrivaRioOptionsListener,
    contentView: View
) : PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true),
    View.OnTouchListener {

    interface PrivaRioOptionsListener {
        fun onPhotoReport(photoId: Int)
    }

    init {
        val report = contentView.findViewById<View>(R.id.photo_booth_options_report_button)
        report.setOnClickListener(SwitchClickListener2(this, 12))
        if (ownerOfPhoto) {
            report.hide()
        }
        // Delete is offered only by the dialog of the photo viewer.
        contentView.findViewById<View>(R.id.photo_booth_options_delete_button).hide()
        contentView.findViewById<View>(R.id.photo_booth_options_cancel_button).setOnClickListener(ClickRouter(this, 11))
    }

    /**
     * Set as the dismiss listener by the report click, so the report is sent after the popup closed.
     */
    fun onDismiss() {
        listener.onPhotoReport(photo.id)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        val options = contentView.findViewById<View>(R.id.photo_booth_options_container)
        val rect = Rect()
        options.getGlobalVisibleRect(rect)
        if (event.action == MotionEvent.ACTION_DOWN && !rect.contains(event.rawX.toInt(), event.rawY.toInt())) {
            dismiss()
            return true
        }
        return false
    }

    /** Receives the choice made in [Dialog]. */
    interface Listener {
        fun onReportPhotoClicked(photoId: Int)
        fun onDeletePhotoClicked(photoId: Int)
    }

    /** Which of report and delete the dialog offers: delete to the photo's owner, report to others. */
    enum class VisibilityMode { REPORT, DELETE }

    /**
     * The options as a dialog: the offered choice hands the photo id to the listener and closes the
     * dialog; cancel only closes it.
     */
    class Dialog : DialogFragment() {

        private var listener: Listener? = null

        fun setListener(listener: Listener) {
            this.listener = listener
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.popup_photo_booth_options, container, false)

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            val photoId = requireArguments().getInt(ARG_PHOTO_ID)
            val visibility = requireArguments().getSerializable(ARG_VISIBILITY) as VisibilityMode
            val report = view.findViewById<View>(R.id.photo_booth_options_report_button)
            val delete = view.findViewById<View>(R.id.photo_booth_options_delete_button)
            if (visibility == VisibilityMode.DELETE) report.hide() else delete.hide()
            report.setOnClickListener {
                dismiss()
                listener?.onReportPhotoClicked(photoId)
            }
            delete.setOnClickListener {
                dismiss()
                listener?.onDeletePhotoClicked(photoId)
            }
            view.findViewById<View>(R.id.photo_booth_options_cancel_button).setOnClickListener { dismiss() }
        }
    }

    companion object {
        const val TAG = "PrivaRioOptionsPopup"
        private const val ARG_PHOTO_ID = "photo_id"
        private const val ARG_VISIBILITY = "visibility"

        @JvmStatic
        fun newInstance(photoId: Int, visibility: VisibilityMode): Dialog =
            Dialog().apply { arguments = bundleOf(ARG_PHOTO_ID to photoId, ARG_VISIBILITY to visibility) }

        @JvmStatic
        fun create(
            @Suppress("UNUSED_PARAMETER") activity: Activity,
            photo: PrivaRioDomainModel,
            ownerOfPhoto: Boolean,
            listener: PrivaRioOptionsListener,
            addPhotoView: View
        ): PrivaRioOptionsPopup {
            return PrivaRioOptionsPopup(photo, ownerOfPhoto, listener, addPhotoView)
        }
    }
}
