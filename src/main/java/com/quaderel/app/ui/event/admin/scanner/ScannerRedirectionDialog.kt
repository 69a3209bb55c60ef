/*
 * Shows a list dialog of agenda sessions and navigates to the agenda check-in screen for the
 * tapped one. onCreateDialog resolves the event id and starts one Rx chain that fetches the
 * event's components, keeps those named AgendaComponent, fetches each one's sessions and fills the
 * adapter on the main thread. The item click reads the shared sessions list by position. The chain
 * is held in disposables until onDestroy.
 */
package com.quaderel.app.ui.event.admin.scanner

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.findNavController
import api.MeetingApi
import app.dashboard.event.EventViewModel
import com.quaderel.app.ui.event.admin.checkin.event.CheckInArgs
import com.quaderel.data.rest.model.agenda.AgendaSessionResponse
import com.quaderel.domain.admin.checkin.model.CheckInUserSourceDomainModel
import com.quaderel.domain.component.model.ComponentDomainModel
import com.quaderel.sephora.R
import injection.FragmentInjector
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import viewmodel.ViewModelFactory
import javax.inject.Inject

/**
 * From the admin panel to a session's check-in: lists the agenda sessions of the event (the
 * "component" argument's, else the current one) and opens AgendaCheckInFragment for the one picked.
 */
class ScannerRedirectionDialog : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var meetingApi: MeetingApi

    private val disposables = CompositeDisposable()

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and meetingApi are set before
        // onCreateDialog needs them.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The component argument's eventId wins; without that argument, or when its eventId is
        // null, the value comes from the activity-scoped EventViewModel.
        val eventId = (arguments?.getSerializable("component") as ComponentDomainModel?)?.eventId
            ?: ViewModelProviders.of(requireActivity(), viewModelFactory).get(EventViewModel::class.java)._storageRepository.getColorCode()!!
        val sessions = mutableListOf<AgendaSessionResponse>()
        val adapter = ArrayAdapter<String>(requireContext(), android.R.layout.simple_list_item_1)
        // concatMapSingle fetches one component's sessions at a time, so the flattened list keeps
        // component order; toList waits for every request, so one failure shows no sessions at
        // all.
        disposables.add(
            meetingApi.getEventComponents(eventId)
                .flatMapObservable { Observable.fromIterable(it) }
                .filter { it.componentName == "AgendaComponent" }
                .concatMapSingle { meetingApi.getAgendaSessions(eventId, it.id) }
                .toList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ lists ->
                    sessions.addAll(lists.flatten())
                    // Sessions and the adapter get the same items in the same order, so a row's
                    // position indexes its session. On failure the single error row has no session
                    // at position 0, so tapping it does nothing.
                    adapter.addAll(sessions.map { it.name })
                }, { adapter.add(getString(R.string.error_server_unavailable)) })
        )
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.admin_agenda_check_in_title)
            .setAdapter(adapter) { _, position ->
                sessions.getOrNull(position)?.let {
                    val source = CheckInUserSourceDomainModel.AgendaSession(eventId, it.componentId, it.id, it.componentId)
                    findNavController().navigate(R.id.agendaCheckInFragment, CheckInArgs(source).toBundle())
                }
            }
            .create()
    }

    override fun onDestroy() {
        // Disposing here keeps a pending fetch from filling the adapter after the dialog is gone.
        disposables.dispose()
        super.onDestroy()
    }
}
