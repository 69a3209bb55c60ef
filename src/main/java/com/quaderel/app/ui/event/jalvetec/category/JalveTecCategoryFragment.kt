/*
 * Shows the entries of one audio-visual category and opens a tapped entry in the browser. The
 * category id and name come from the navigation arguments. Event colors come from the
 * activity-scoped EventViewModel and the entries from this fragment's own JalveTecViewModel.
 * Injection in onAttach must precede the lazy view models, which are first read in
 * onActivityCreated.
 */
package com.quaderel.app.ui.event.jalvetec.category

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.event.EventViewModel
import app.jalvetec.JalveTecAdapter
import app.jalvetec.JalveTecCategoryFragmentArgs
import app.jalvetec.JalveTecViewModel
import browser.BrowserUtils
import com.quaderel.app.extension.setToolbarTitle
import com.quaderel.sephora.R
import injection.FragmentInjector
import items.AudioVisualItem
import livedata.observe
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * One category of the audio-visual component: its stored entries; a tap on an entry, or on a
 * file's download icon, opens it in the browser.
 */
class JalveTecCategoryFragment : Fragment() {

    private val args: JalveTecCategoryFragmentArgs by navArgs()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val mainViewModel: EventViewModel by lazy {
        // Scoped to the activity, so this is the same instance the activity's other fragments get.
        ViewModelProvider(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    private val jalveTecViewModel: JalveTecViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[JalveTecViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_audio_visual_category, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setToolbarTitle(args.jalveTecCategoryName)
        // getEventColors() must return non-null here, or !! throws NullPointerException; both
        // callbacks lead to open.
        val adapter = JalveTecAdapter(mainViewModel.getEventColors()!!, ::open, ::open)
        view!!.findViewById<RecyclerView>(R.id.audio_visual_category_recycler_view).apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(context)
        }
        observe(jalveTecViewModel.jalveTecState) { adapter.jalveTec = it }
        jalveTecViewModel.loadJalveTec(args.jalveTecCategoryId)
    }

    /**
     * The entry's own url wins; when it is null, the attachment's url is passed instead.
     */
    private fun open(item: AudioVisualItem) = BrowserUtils.openUrl(context!!, item.url ?: item.attachment?.url)
}
