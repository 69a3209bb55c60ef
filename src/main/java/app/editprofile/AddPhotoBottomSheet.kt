/*
 * Bottom sheet offering camera, gallery and remove-avatar options; each tap reports to the
 * listener, if one is set, and then dismisses the sheet. The caller sets listener and
 * showRemoveAvatar before the view is created, because onCreateView reads both when it wires the
 * rows.
 */
package app.editprofile

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.quaderel.sephora.R
import views.hide

class AddPhotoBottomSheet : BottomSheetDialogFragment() {

    @JvmField var listener: AddPhotoListener? = null

    /**
     * Read only in onCreateView, so changing it after the sheet is shown has no effect until the
     * view is created again.
     */
    var showRemoveAvatar = true

    fun setListener(listener: AddPhotoListener) {
        this.listener = listener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.layout_add_photo, container, false)

        view.findViewById<TextView>(R.id.camera_text_view).setOnClickListener {
            listener?.onCameraClick()
            dismiss()
        }
        view.findViewById<TextView>(R.id.gallery_text_view).setOnClickListener {
            listener?.onGalleryImage(Uri.EMPTY)
            dismiss()
        }
        // With false, the remove row and its separator get hide() and no click handler.
        if(showRemoveAvatar){
            view.findViewById<TextView>(R.id.remove_avatar_text_view).setOnClickListener {
                listener?.onRemoveAvatar()
                dismiss()
            }
        } else {
            view.findViewById<TextView>(R.id.remove_avatar_text_view).hide()
            view.findViewById<View>(R.id.area_separator_view).hide()
        }

        return view
    }

    interface AddPhotoListener {
        fun onCameraClick()
        fun onGalleryImage(uri: Uri)
        fun onRemoveAvatar()
    }

    /** Closes the sheet after an option was handled, as each option's own listener does. */
    fun closeSheet() = dismiss()
}
