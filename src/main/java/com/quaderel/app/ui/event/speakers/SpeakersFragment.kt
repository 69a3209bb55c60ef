/*
 * Lists a component's speakers and opens a tapped speaker's profile. onViewCreated wires the
 * placeholder, attaches a SpeakerAdapter to the recycler view and observes viewModel.speakers. It
 * then stores navArgs.component in the view model's componentData and calls loadSpeakers. Each
 * emitted list replaces the adapter's items and shows or hides the placeholder.
 */
package com.quaderel.app.ui.event.speakers

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quaderel.app.extension.navigate
import com.quaderel.app.ui.event.speakers.recycler.SpeakerAdapter
import com.quaderel.domain.speakers.SpeakerDomainModel
import livedata.observe
import app.speakers.nav.SpeakerProfileDirections
import app.speakers.nav.SpeakersFragmentArgs
import app.speakers.nav.SpeakersViewModel
import app.ui.clicks.ClickRouter
import com.quaderel.sephora.R
import injection.FragmentInjector
import javax.inject.Inject
import viewmodel.ViewModelFactory

/**
 * The speakers component: the component's speakers, each opening the speaker's profile. Tapping the
 * placeholder loads the speakers again (ClickRouter case 15).
 */
class SpeakersFragment : Fragment() {

    companion object {
        const val CLASS_INIT = 0
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private val navArgs: SpeakersFragmentArgs by navArgs()

    val viewModel: SpeakersViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[SpeakersViewModel::class.java]
    }

    override fun onAttach(context: Context) {
        // Runs before super, so viewModelFactory is set before viewModel is first read in
        // onViewCreated.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_speakers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.speakers_placeholder).setOnClickListener(ClickRouter(this, 15))
        // A new adapter is made for each view; a tap on a row calls openSpeaker with that speaker.
        val adapter = SpeakerAdapter(::openSpeaker)
        view.findViewById<RecyclerView>(R.id.speakers_recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }
        // A null list is shown as an empty one and, like an empty list, makes the placeholder
        // visible.
        observe(viewModel.speakers) { speakers ->
            adapter.setItems(speakers.orEmpty())
            view.findViewById<View>(R.id.speakers_placeholder).visibility = if (speakers.isNullOrEmpty()) View.VISIBLE else View.GONE
        }
        // Sets the value directly, which must happen on the main thread, as onViewCreated does; it
        // is set before loadSpeakers is called.
        viewModel.componentData.value = navArgs.component
        viewModel.loadSpeakers()
    }

    private fun openSpeaker(speaker: SpeakerDomainModel) {
        // The profile is addressed by the component's event id, the component id and the speaker
        // id.
        navigate(SpeakerProfileDirections(navArgs.component.eventId, navArgs.component.id, speaker.id))
    }
}
