package com.quaderel.app.ui.global.settings.editprofile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.editprofile.AddPhotoBottomSheet
import app.editprofile.EditProfileBackCallback
import app.editprofile.EditProfileUiState
import app.editprofile.EditProfileViewModel
import com.quaderel.app.SephoraApplication
import livedata.observe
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
     * The form shows the stored user's name, company and position; Save sends them (PUT
     * current_user) and, once the server took them, goes back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val factory = (requireActivity().application as SephoraApplication).component.viewModelFactory()
        val viewModel = ViewModelProviders.of(this, factory)[EditProfileViewModel::class.java]
        val fields = listOf(R.id.edit_first_name_edit_text, R.id.edit_last_name_edit_text,
            R.id.edit_company_edit_text, R.id.edit_position_edit_text).map { view.findViewById<EditText>(it) }
        observe(viewModel.currentUserLiveData) { user ->
            listOf(user.firstName, user.lastName, user.company, user.position).zip(fields) { text, field -> field.setText(text) }
        }
        observe(viewModel.uiStateLiveData) { state ->
            when (state) {
                is EditProfileUiState.ProfileUpdated -> findNavController().navigateUp()
                is EditProfileUiState.UpdateError -> Toast.makeText(requireContext(), state.throwable.message, Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
        view.findViewById<View>(R.id.edit_profile_save_button).setOnClickListener {
            val (firstName, lastName, company, position) = fields.map { it.text.toString() }
            viewModel.saveProfile(firstName, lastName, company, position)
        }
        viewModel.loadProfile()
    }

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
