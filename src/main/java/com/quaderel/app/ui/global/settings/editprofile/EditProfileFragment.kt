package com.quaderel.app.ui.global.settings.editprofile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import app.editprofile.AddPhotoBottomSheet
import app.editprofile.EditProfileBackCallback
import app.editprofile.EditProfileUiState
import app.editprofile.EditProfileViewModel
import app.editprofile.TagArrayAdapter
import app.editprofile.TagSelectionListener
import app.listeners.DispatchingClickListener
import app.discussion.nav.ResultMapper
import com.jakewharton.rxbinding3.widget.TextViewAfterTextChangeEvent
import com.jakewharton.rxbinding3.widget.afterTextChangeEvents
import io.reactivex.functions.Function
import com.quaderel.app.ui.widget.tag.MeetingTagGroup
import com.quaderel.domain.attachment.AttachmentDomainModel
import com.quaderel.domain.common.ITag
import com.rengwuxian.materialedittext.MaterialAutoCompleteTextView
import fh.loadWithPicasso
import views.hide
import com.quaderel.app.SephoraApplication
import livedata.observe
import com.quaderel.sephora.R
import views.show
import java.io.ByteArrayOutputStream

/**
 * The screen where the user edits the profile: name, company, position, avatar and event tags. Leaving it with the back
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

    private val viewModel by lazy {
        val factory = (requireActivity().application as SephoraApplication).component.viewModelFactory()
        ViewModelProviders.of(this, factory)[EditProfileViewModel::class.java]
    }

    /**
     * The form shows the stored user's name, company, position, tags and avatar; the tag field
     * offers the available tags that the profile does not carry yet, and a tap on the avatar opens
     * the photo sheet (DispatchingClickListener case 24). Save sends the fields and the tags shown
     * (PUT current_user) and, once the server took them, goes back.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val fields = listOf(R.id.edit_first_name_edit_text, R.id.edit_last_name_edit_text,
            R.id.edit_company_edit_text, R.id.edit_position_edit_text).map { view.findViewById<EditText>(it) }
        val tagGroup = view.findViewById<MeetingTagGroup>(R.id.edit_tag_group)
        val tagField = view.findViewById<MaterialAutoCompleteTextView>(R.id.edit_tag_auto_complete)
        val knownTags = mutableListOf<ITag>()
        observe(viewModel.currentUserLiveData) { user ->
            listOf(user.firstName, user.lastName, user.company, user.position).zip(fields) { text, field -> field.setText(text) }
            knownTags += user.tags.orEmpty()
            tagGroup.removeAllViews()
            user.tags.orEmpty().forEach { tagGroup.addTag(it, true) }
            showAvatar(user.avatar)
        }
        observe(viewModel.tagsLiveData) { tags ->
            knownTags += tags.map { it.tag }
            tagField.setAdapter(TagArrayAdapter(requireContext(), R.layout.item_profile_tag, tags))
        }
        tagField.onItemClickListener = TagSelectionListener(tagField, this)
        // The typed tag's check (MultiActionListener case 7): an unknown tag marks the field, a known or empty one clears it.
        observe(viewModel.tagUiState) { state ->
            val unknown = state is EditProfileUiState.TagInvalid && tagField.text.isNotBlank()
            tagField.error = if (unknown) getString(R.string.error_tag) else null
        }
        view.findViewById<View>(R.id.edit_avatar_image_view).setOnClickListener(DispatchingClickListener(this, 24))
        observe(viewModel.uiStateLiveData) { state ->
            when (state) {
                is EditProfileUiState.ProfileUpdated -> findNavController().navigateUp()
                is EditProfileUiState.AvatarUploaded -> showAvatar(state.attachment)
                is EditProfileUiState.UpdateError -> Toast.makeText(requireContext(), state.throwable.message, Toast.LENGTH_LONG).show()
                else -> Unit
            }
        }
        view.findViewById<View>(R.id.edit_profile_save_button).setOnClickListener {
            val (firstName, lastName, company, position) = fields.map { it.text.toString() }
            val tagIds = tagGroup.children.map { (it as TextView).text.toString() }
                .mapNotNull { name -> knownTags.firstOrNull { it.name == name }?.id }.distinct().toList()
            viewModel.saveProfile(firstName, lastName, company, position, tagIds)
        }
        viewModel.loadProfile()
        // The typed tag's text, as the merged text step (ResultMapper EDIT_PROFILE_TEXT) reads it.
        @Suppress("UNCHECKED_CAST")
        val typedTag = tagField.afterTextChangeEvents().map(ResultMapper.EDIT_PROFILE_TEXT as Function<TextViewAfterTextChangeEvent, String>)
        viewModel.loadTags((requireActivity().application as SephoraApplication).component.availableProfileTags(), typedTag)
    }

    /** The avatar's picture, or the placeholder's text when the profile has none. */
    private fun showAvatar(avatar: AttachmentDomainModel?) {
        val placeholder = view?.findViewById<TextView>(R.id.edit_avatar_placeholder) ?: return
        if (avatar == null) placeholder.show() else placeholder.hide()
        avatar?.let { view?.findViewById<ImageView>(R.id.edit_avatar_image_view)?.loadWithPicasso(it.url) }
    }

    /** A picture picked in the gallery or taken with the camera becomes the avatar (uploaded, then set on the profile). */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val picture = data?.data
        if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK && picture != null) {
            requireContext().contentResolver.openInputStream(picture)?.use { viewModel.uploadAvatar(it.readBytes()) }
        }
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val photo = data?.extras?.get("data") as? Bitmap ?: return
            val bytes = ByteArrayOutputStream().also { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }.toByteArray()
            viewModel.uploadAvatar(bytes)
        }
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
