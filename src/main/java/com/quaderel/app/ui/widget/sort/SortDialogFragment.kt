package com.quaderel.app.ui.widget.sort

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import com.quaderel.app.model.sort.SortItem
import com.quaderel.sephora.R
import sort.SessionModel

/**
 * Lists the sort options of a list (argument "sort_items") with the selected one checked; picking
 * one hands the items, with it selected, to the activity's sort view model and closes.
 */
class SortDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        @Suppress("UNCHECKED_CAST")
        val sortItems = (requireArguments().getSerializable("sort_items") as Array<SortItem>).toList()
        val sortViewModel = ViewModelProviders.of(requireActivity())[SessionModel::class.java]
        return AlertDialog.Builder(requireContext())
            .setSingleChoiceItems(
                sortItems.map { it.name }.toTypedArray(),
                sortItems.indexOfFirst { it.selected }
            ) { dialog, which ->
                sortViewModel.sortItems.value =
                    sortItems.mapIndexed { index, item -> item.copy(selected = index == which) }
                dialog.dismiss()
            }
            .setNegativeButton(R.string.label_cancel, null)
            .create()
    }

    /** The sort options this dialog was opened with (argument "sort_items"). */
    class SortConfig(val items: Array<SortItem>)

    @Suppress("UNCHECKED_CAST")
    fun sortConfig() = SortConfig(requireArguments().getSerializable("sort_items") as Array<SortItem>)

    /** The activity's sort view model, which receives the chosen items. */
    val viewModel: SessionModel
        get() = ViewModelProviders.of(requireActivity())[SessionModel::class.java]
}
