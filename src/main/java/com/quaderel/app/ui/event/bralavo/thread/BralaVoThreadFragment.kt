/*
 * Shows one thread with its like state, its comments and a field that posts a new comment or edits
 * one's own. onCreate gives the view model its ids before anything loads. onViewCreated wires the
 * views, observes the comments and loads the user and the thread. Tapping a comment opens a popup
 * whose OptionListener callbacks come back here. onEdit puts the field into edit mode through
 * editedCommentId, and Send then either edits or posts and always leaves edit mode.
 */
package com.quaderel.app.ui.event.bralavo.thread

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.network.ScreenState
import app.ui.auth.ClickHandler
import app.ui.clicks.ClickRouter
import app.dispatch.DispatchAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.ui.event.bralavo.thread.recycler.BralaVoCommentsRecyclerAdapter
import com.quaderel.data.rest.model.bralavo.BralaVoCommentResponse
import com.quaderel.domain.user.UserDomainModel
import feed.Comment
import org.joda.time.DateTime
import androidx.navigation.fragment.findNavController
import mail.emailTo
import bralavo.BralaVoThreadFragmentArgs
import com.quaderel.app.extension.showError
import com.quaderel.domain.bralavo.model.BralaVoThreadDomainModel
import com.quaderel.sephora.R
import com.rengwuxian.materialedittext.MaterialEditText
import injection.inject
import livedata.observe
import viewmodel.ViewModelFactory
import views.hide
import javax.inject.Inject

/**
 * One BralaVo thread: its text and the field for a comment.
 */
class BralaVoThreadFragment : Fragment(), BralaVoCommentsRecyclerAdapter.Listener,
    com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup.OptionListener {

    /** The comment whose options are open, and the one whose text the field now edits. */
    private var selectedComment: Comment? = null
    /**
     * Non-null means edit mode: Send calls editComment with this id instead of postComment.
     */
    private var editedCommentId: Int? = null
    /**
     * Kept so each option callback can dismiss the popup that called it.
     */
    private var commentPopup: com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup? = null

    /**
     * Set by inject() in onAttach. It must be set before _threadViewModel is first read in
     * onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val args: BralaVoThreadFragmentArgs by navArgs()

    /**
     * The first access creates the view model and registers three observers with the fragment, not
     * the view, as owner. They stay active while no view exists, and their callbacks use view?. so
     * they do nothing then.
     */
    private val _threadViewModel: BralaVoThreadViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory).get(BralaVoThreadViewModel::class.java).apply {
            observe(this@BralaVoThreadFragment, threadData, this@BralaVoThreadFragment::onThreadUpdate)
            observe(this@BralaVoThreadFragment, networkState, this@BralaVoThreadFragment::updateNetworkState)
            observe(this@BralaVoThreadFragment, loadingState, this@BralaVoThreadFragment::updateLoadingState)
        }
    }

    /** The click handlers reach the view model through this. */
    val threadViewModel: BralaVoThreadViewModel get() = _threadViewModel

    /**
     * Injecting first means viewModelFactory is ready before onCreate reads the lazy view model.
     */
    override fun onAttach(context: Context) {
        inject()
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The ids must be set before the thread is loaded.
        _threadViewModel.run {
            // bralaVoId's setter stores the value as the view model's channelId.
            eventId = args.component.eventId
            componentId = args.component.id
            bralaVoId = args.bralaVoId
            threadId = args.threadId
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_bralavo_thread, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A pull to refresh reloads with the spinner shown; updateLoadingState hides it again.
        view.findViewById<SwipeRefreshLayout>(R.id.bralavo_thread_swipe_container)
            .setOnRefreshListener { loadThread(true) }
        view.findViewById<View>(R.id.bralavo_thread_retry_button).setOnClickListener(ClickRouter(this, RETRY_ACTION))
        view.findViewById<View>(R.id.bralavo_thread_cancel_edit_button)
            .setOnClickListener(ClickHandler(this, CANCEL_EDIT_ACTION))
        // Edit example: with editedCommentId 12 and the text "hi", this calls editComment(12,
        // "hi"). let yields Unit, which isn't null, so postComment runs only when no comment is
        // being edited.
        view.findViewById<View>(R.id.bralavo_thread_send_comment_button).setOnClickListener {
            val field = view.findViewById<MaterialEditText>(R.id.thread_comment_edit_text)
            editedCommentId?.let { _threadViewModel.editComment(it, field.text.toString()) }
                ?: _threadViewModel.postComment(field.text.toString())
            // The field is cleared even when the view model drops blank text.
            exitEditCommentMode()
        }
        val commentsAdapter = BralaVoCommentsRecyclerAdapter(this)
        view.findViewById<RecyclerView>(R.id.bralavo_thread_comments_recycler_view).run {
            layoutManager = LinearLayoutManager(context)
            adapter = commentsAdapter
        }
        // The page of older comments follows once the list's end is in sight.
        val scrollView = view.findViewById<android.widget.ScrollView>(R.id.bralavo_thread_scroll_view)
        // canScrollVertically(1) is false at the bottom. loadOlderComments itself returns early
        // when no comments are loaded, a page is already loading or no page is left.
        val loadOlderAtEnd = { if (!scrollView.canScrollVertically(1)) _threadViewModel.loadOlderComments() }
        scrollView.setOnScrollChangeListener { _, _, _, _, _ -> loadOlderAtEnd() }
        // The check is posted after each list commits. A page too short to fill the screen then
        // asks for the next page without any scrolling.
        observe(viewLifecycleOwner, _threadViewModel.comments) { comments ->
            commentsAdapter.submitList(comments.map(::toComment)) { scrollView.post { loadOlderAtEnd() } }
        }
        // The unfilled button likes the thread and the filled one removes the like. After the
        // server answers, the view model reloads the thread, and onThreadUpdate swaps the two
        // buttons.
        view.findViewById<View>(R.id.bralavo_thread_like_unfilled_button).setOnClickListener { _threadViewModel.updateLikeStatus(true) }
        view.findViewById<View>(R.id.bralavo_thread_like_filled_button).setOnClickListener { _threadViewModel.updateLikeStatus(false) }
        // Fills currentUserId, which onCommentClicked compares to decide whether a comment is
        // one's own.
        _threadViewModel.loadCurrentUser()
        // The first load shows no pull-to-refresh spinner.
        loadThread(false)
    }

    /** A comment's options: its author's profile and a complaint, and for one's own, edit and delete. */
    override fun onCommentClicked(comment: Comment) {
        // Kept because onEdit later needs the comment's id and message.
        selectedComment = comment
        val layout = layoutInflater.inflate(R.layout.popup_bralavo_comment_options, null)
        // Until the current user has loaded, currentUserId.value is null, so no comment counts as
        // one's own.
        commentPopup = com.quaderel.app.ui.event.bralavo.popup.BralaVoCommentOptionPopup(
            requireActivity(), comment.id, comment.user, comment.user.id == _threadViewModel.currentUserId.value, layout,
            android.view.WindowManager.LayoutParams.MATCH_PARENT, android.view.WindowManager.LayoutParams.MATCH_PARENT, true
        ).apply {
            isTouchable = true
            setBackgroundDrawable(android.graphics.drawable.ColorDrawable())
            setTouchInterceptor(this)
            listener = this@BralaVoThreadFragment
            // The popup fills the window and is centered on this fragment's root view.
            showAtLocation(requireView(), android.view.Gravity.CENTER, 0, 0)
        }
    }

    override fun onOpenProfile(userId: String) {
        commentPopup?.dismiss()
        // The popup is dismissed first so it doesn't stay over the profile screen.
        findNavController().navigate(bralavo.BralaVoDirections.actionBralaVoToProfile(userId))
    }

    override fun onDelete(commentId: Int) {
        commentPopup?.dismiss()
        // On success the view model reloads the first page of comments.
        _threadViewModel.deleteComment(commentId)
    }

    /** The field takes the comment's text; Send then stores the edit, the cancel button drops it. */
    override fun onEdit(text: String) {
        commentPopup?.dismiss()
        // Fills the field from selectedComment's message and shows the cancel button. Nothing
        // happens if no comment was selected.
        selectedComment?.let { comment ->
            editedCommentId = comment.id
            view?.findViewById<MaterialEditText>(R.id.thread_comment_edit_text)?.setText(comment.message)
            view?.findViewById<View>(R.id.bralavo_thread_cancel_edit_button)?.visibility = View.VISIBLE
        }
    }

    override fun onComplain(commentId: Int) {
        commentPopup?.dismiss()
        // The subject is the report string with the comment id appended, so comment 42 ends the
        // subject with 42.
        requireContext().emailTo(getString(R.string.email_report_subject_bralavo_post) + commentId)
    }

    /**
     * createdAt and updatedAt go through Joda's DateTime to become epoch milliseconds for Comment.
     */
    private fun toComment(response: BralaVoCommentResponse) = Comment(
        response.id,
        response.message,
        UserDomainModel(id = response.user.id, firstName = response.user.firstName, lastName = response.user.lastName),
        DateTime(response.createdAt).millis,
        DateTime(response.updatedAt).millis
    )

    /** Loads the thread again; [refresh] comes from a pull to refresh, whose indicator then spins. */
    fun loadThread(refresh: Boolean) {
        // The spinner only shows for a pull to refresh. The retry button hides while the load runs
        // and reappears if networkState reports a failure.
        view?.findViewById<SwipeRefreshLayout>(R.id.bralavo_thread_swipe_container)?.isRefreshing = refresh
        view?.findViewById<View>(R.id.bralavo_thread_retry_button)?.hide()
        _threadViewModel.loadThread()
        DispatchAdapter(this, COMMENTS_ACTION).onRefresh()
    }

    /** Leaves the comment field empty, ready for a new comment. */
    fun exitEditCommentMode() {
        // Clearing the id ends edit mode, so the next Send posts a new comment.
        editedCommentId = null
        view?.findViewById<MaterialEditText>(R.id.thread_comment_edit_text)?.setText("")
        view?.findViewById<View>(R.id.bralavo_thread_cancel_edit_button)?.hide()
    }

    /**
     * A null thread clears both texts and shows the unfilled like button, because isLiked == true
     * is then false.
     */
    private fun onThreadUpdate(thread: BralaVoThreadDomainModel?) {
        view?.findViewById<TextView>(R.id.bralavo_thread_text_view)?.text = thread?.postText
        view?.findViewById<TextView>(R.id.bralavo_thread_likes_counter_text_view)?.text = thread?.likesCount?.toString()
        view?.findViewById<View>(R.id.bralavo_thread_like_filled_button)?.visibility = if (thread?.isLiked == true) View.VISIBLE else View.GONE
        view?.findViewById<View>(R.id.bralavo_thread_like_unfilled_button)?.visibility = if (thread?.isLiked == true) View.GONE else View.VISIBLE
    }

    private fun updateLoadingState(state: ScreenState?) {
        // Every state other than Loading, whether success or failure, stops the pull-to-refresh
        // spinner.
        if (state !is ScreenState.Loading) {
            view?.findViewById<SwipeRefreshLayout>(R.id.bralavo_thread_swipe_container)?.isRefreshing = false
        }
    }

    private fun updateNetworkState(state: ScreenState) {
        // A failed load offers a retry.
        view?.findViewById<View>(R.id.bralavo_thread_retry_button)?.visibility = View.VISIBLE
        showError(state)
    }

    /**
     * Action codes passed to ClickRouter, ClickHandler and DispatchAdapter.
     */
    companion object {
        const val CLASS_INIT = 0
        const val DEFAULT_VALUE = 0
        private const val RETRY_ACTION = 7
        private const val CANCEL_EDIT_ACTION = 7
        private const val COMMENTS_ACTION = 15
    }
}
