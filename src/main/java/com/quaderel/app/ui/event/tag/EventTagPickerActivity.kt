/*
 * Runs a full-screen picker where the user chooses profile tags for one event. onCreate injects
 * dependencies, logs the screen view, styles the list and save button with the stored event colors
 * and asks the view model to load tags for navArgs.eventId. The view model answers through three
 * observed streams: tags fill TagPickerAdapter, while state and network events either show a
 * dialog or close the screen. Checking a row rewrites the tags value in the view model, and that
 * new list comes back through onTagsUpdate into the adapter. The back key, the Default state and
 * finishPicking all close through closeWithAnimation, which fades the root out before finishing.
 */
package com.quaderel.app.ui.event.tag

import analytics.AppAnalytics
import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.navArgs
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.android.AndroidInjection
import app.ui.auth.ClickHandler
import app.listeners.SwitchClickListener
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ScreenOnTimeTimer
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.domain.settings.editprofile.ProfileTagDomainModel
import com.quaderel.sephora.R
import app.discussion.nav.DismissDialogListener
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder
import javax.inject.Inject
import livedata.observe
import app.network.ScreenState
import tagpicker.EventTagPickerActivityArgs
import app.ui.callbacks2.InsetsPaddingListener.bannerInsets as EventTagPickerInsetsListener
import tagpicker.EventTagPickerLayoutListener
import tagpicker.EventTagPickerEvent
import tagpicker.EventTagPickerViewModel
import tagpicker.TagListItem
import viewmodel.ViewModelFactory

class EventTagPickerActivity : AppCompatActivity() {

    private val navArgs: EventTagPickerActivityArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var _recyclerAdapter: TagPickerAdapter

    /**
     * Created on first read, which also registers the three observers on this activity;
     * viewModelFactory must already be injected then, so the first read has to follow
     * AndroidInjection.inject in onCreate.
     */
    private val _viewModel: EventTagPickerViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[EventTagPickerViewModel::class.java].apply {
            this@EventTagPickerActivity.observe(tags, ::onTagsUpdate)
            this@EventTagPickerActivity.observe(state, ::updateActivityState)
            this@EventTagPickerActivity.observe(events, ::updateNetworkState)
        }
    }

    /** The screen's view model, as the click handlers read it. */
    val viewModel: EventTagPickerViewModel get() = _viewModel

    @Suppress("DeprecatedCallableAddReplaceWith")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // super is not called, so the back key does not finish the activity at once; it fades out
        // and finishes when the animation ends.
        closeWithAnimation()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate and before anything reads _viewModel, whose lazy
        // creation needs viewModelFactory.
        AndroidInjection.inject(this)

        // Screen view tracking
        val viewTag = ViewTag.UserTagPickerViewTag
        // The screen view is logged before super.onCreate, as a display_screen event carrying the
        // view tag's value.
        ScreenOnTimeTimer(viewTag, null, null).start(this)
        val screenBundle = Bundle()
        screenBundle.putString("view_tag", viewTag.value)
        AppAnalytics._firebaseAnalytics.logEvent("display_screen", screenBundle)

        super.onCreate(savedInstanceState)

        /* Portrait is not forced on Android 8.0 (API 26). */
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        setContentView(R.layout.activity_event_tag_picker)

        /* Lays the content out behind the system bars */
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        // Because the content is drawn behind the system bars, the root gets
        // EventTagPickerInsetsListener to handle the window insets.
        findViewById<ConstraintLayout>(R.id.event_tag_picker_root_constraint_layout)
            .setOnApplyWindowInsetsListener(EventTagPickerInsetsListener)

        val container =
            findViewById<LinearLayout>(R.id.event_tag_picker_container_frame_layout)

        // Clips the container's children to its outline, so they cannot draw past the shape of its
        // background.
        container.clipToOutline = true

        // The !! throws when no event colors are stored. This is also the first read of
        // _viewModel, after setContentView, so the observers it registers find the inflated views.
        val eventColor = _viewModel.storageRepository.getEventColors()!!

        // onTagCheckChanged is handed to the adapter as its check callback.
        _recyclerAdapter = TagPickerAdapter(eventColor, ::onTagCheckChanged)

        val tagPickerRecyclerView =
            findViewById<RecyclerView>(R.id.event_tag_picker_recycler_view)

        tagPickerRecyclerView.adapter = _recyclerAdapter
        tagPickerRecyclerView.layoutManager = LinearLayoutManager(tagPickerRecyclerView.context)

        tagPickerRecyclerView
            .addItemDecoration(
                DividerItemDecoration(
                    tagPickerRecyclerView.context,
                    DividerItemDecoration.VERTICAL
                ).apply {
                    // The !! throws if the divider drawable cannot be loaded.
                    this.setDrawable(
                        ContextCompat.getDrawable(
                            tagPickerRecyclerView.context,
                            R.drawable.item_space_divider_1dp
                        )!!
                    )
                }
            )

        _viewModel.storageRepository.getEventColors()?.let {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such
            // as one without a leading #.
            val colorButton = Color.parseColor(it.primaryColor)
            val textColorButton = Color.parseColor(it.secondaryColor)
            val saveButton = findViewById<MaterialButton>(R.id.event_tag_picker_save_button)

            saveButton.backgroundTintList = ColorStateList.valueOf(colorButton)
            saveButton.setTextColor(textColorButton)
        }

        // Shared click listeners; the number selects the action
        findViewById<MaterialButton>(R.id.event_tag_picker_save_button).setOnClickListener(
            SwitchClickListener(this, 12)
        )

        findViewById<MaterialButton>(R.id.event_tag_picker_cancel_button).setOnClickListener(
            ClickHandler(this, 13)
        )

        // The loaded tags arrive later through the tags observer, which calls onTagsUpdate.
        _viewModel.loadUserTags(navArgs.eventId)

        // The root fades in from alpha 0 to 1 over 500 ms; closeWithAnimation runs the reverse in
        // 300 ms.
        ObjectAnimator.ofPropertyValuesHolder(
            findViewById<ConstraintLayout>(R.id.event_tag_picker_root_constraint_layout),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            duration = 500
            start()
        }
    }

    private fun onTagsUpdate(list: List<TagListItem>) {
        // Each update adds another global layout listener to the recycler view's view tree
        // observer.
        _recyclerAdapter.submitList(list)

        findViewById<RecyclerView>(R.id.event_tag_picker_recycler_view).viewTreeObserver.addOnGlobalLayoutListener(
            EventTagPickerLayoutListener(
                findViewById(R.id.event_tag_picker_recycler_view),
                this
            )
        )
    }

    private fun updateActivityState(state: EventTagPickerEvent) {
        // Only Default closes the screen; every other state is ignored.
        when (state) {
            is EventTagPickerEvent.Default -> closeWithAnimation()
            else -> {} // Do nothing
        }
    }

    private fun updateNetworkState(screenState: ScreenState) {
        // No connection and server unavailable show a fixed string, ErrorMessage shows its own
        // text, and any other ScreenState closes the screen with the fade-out.
        when (screenState) {
            is ScreenState.NoInternet -> {
                val message =
                    resources.getString(R.string.connection_offline_text)
                showMessageDialog(message = message)
            }
            is ScreenState.ServerUnavailable -> {
                val message =
                    resources.getString(R.string.error_server_unavailable)
                showMessageDialog(message = message)
            }
            is ScreenState.ErrorMessage -> showMessageDialog(message = screenState.message)
            else -> closeWithAnimation()
        }
    }

    private fun onTagCheckChanged(tag: ProfileTagDomainModel, isChecked: Boolean) {
        // Nothing happens while tags has no value.
        _viewModel.tags.value?.let { list ->
            val index = list.indexOfFirst { it.tag.id == tag.id }
            // A tag id absent from the list leaves tags untouched. Otherwise a new list is built
            // in which only rows with that id are replaced, built from the passed tag, and all
            // others keep their instances; example: ids [3, 5, 8] with tag 5 checked give [3,
            // Entry(5), 8]. Assigning it notifies the tags observer, so the adapter receives the
            // new list.
            if (index != -1) {
                _viewModel.tags.value = list.map { tagListItem ->
                    val item = if (tagListItem.tag.id == tag.id) {
                        if (isChecked) {
                            TagListItem.TagListItemEntry(tag)
                        } else {
                            TagListItem.TagListItemSelected(tag)
                        }
                    } else tagListItem
                    item
                }
            }
        }
    }

    private fun showMessageDialog(message: String) {
        val dialog = AlertDialogBuilder(this).apply {
            setMessage(message)
            setPositiveButton(
                R.string.accept_capital_letters,
                DismissDialogListener.DISMISS_TAG_PICKER
            )
        }
        dialog.show()
    }

    private fun closeWithAnimation() {
        // The root fades from alpha 1 to 0 over 300 ms, and only onAnimationEnd acts: it finishes
        // the activity through supportFinishAfterTransition, so the screen stays open until the
        // fade ends.
        ObjectAnimator.ofPropertyValuesHolder(
            findViewById<ConstraintLayout>(R.id.event_tag_picker_root_constraint_layout),
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        ).apply {
            duration = 300
            addListener(object : Animator.AnimatorListener {

                override fun onAnimationStart(animation: Animator) {
                    // Not used
                }

                override fun onAnimationEnd(animation: Animator) {
                    supportFinishAfterTransition()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // Not used
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // Not used
                }
            })
            start()
        }
    }

    companion object {

        const val DEFAULT_VALUE = 0
        const val DEFAULT_INDEX = 0
    }

    /** The cancel button: the screen fades out and finishes with no tags saved. */
    fun finishPicking() = closeWithAnimation()
}
