package com.quaderel.app.ui.global.settings.editprofile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.editprofile.AddPhotoBottomSheet
import app.editprofile.EditProfileBackCallback
import com.quaderel.sephora.R
import views.show

/**
 * The screen where the user edits the profile: avatar and event tags. Leaving it with the back
 * button asks first, since the edits are not kept.
 */
class EditProfileFragment : Fragment(), AddPhotoBottomSheet.AddPhotoListener {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        requireActivity().onBackPressedDispatcher.addCallback(this, EditProfileBackCallback(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_edit_profile, container, false)

    /**
     * Confirming leaves the screen without saving; cancel only closes the dialog.
     */
    fun handleBackPress() {
        AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.unsaved_changes_message))
            .setPositiveButton(R.string.accept_capital_letters) { dialog, _ ->
                dialog.dismiss()
                findNavController().navigateUp()
            }
            .setNegativeButton(R.string.cancel_capital_letters) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    override fun onCameraClick() {
        startActivityForResult(Intent(MediaStore.ACTION_IMAGE_CAPTURE), CAMERA_REQUEST_CODE)
    }

    /**
     * The sheet hands no picked image, so the gallery is opened to pick one.
     */
    override fun onGalleryImage(uri: Uri) {
        startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), GALLERY_REQUEST_CODE)
    }

    override fun onRemoveAvatar() {
        view?.findViewById<TextView>(R.id.edit_avatar_placeholder)?.show()
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val stability = 0

        /**
         * The two request codes must differ, since a result tells the gallery and the camera apart
         * only by them.
         */
        const val GALLERY_REQUEST_CODE = 1
        const val CAMERA_REQUEST_CODE = 2
    }
}
