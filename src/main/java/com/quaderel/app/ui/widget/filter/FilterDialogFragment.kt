/*
 * Shows a filter dialog built from navigation arguments, with one checkbox row per filter, a
 * choose-all row, apply and cancel buttons, and optional event colours for tinting. Each row
 * writes its state straight into its filter's selected flag, and the choose-all row is kept in
 * step with the rows in both directions. Apply passes that same mutated list to an activity-scoped
 * FilterViewModel and closes. Cancel, or a touch outside the card, closes without that call.
 */
package com.quaderel.app.ui.widget.filter

import android.animation.AnimatorSet
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import com.google.android.material.button.MaterialButton
import com.quaderel.app.firebase.analytics.ViewTag
import com.quaderel.app.ui.widget.dialog.DialogAnimationType
import com.quaderel.sephora.R
import dialogs.BaseDialogFragment
import filter.FilterViewModel
import viewmodel.ViewModelFactory
import javax.inject.Inject
import navargs.FilterDialogArgs

@Suppress("MemberVisibilityCanBePrivate")
class FilterDialogFragment : BaseDialogFragment(DialogAnimationType.NONE) {

    private val navArgs by navArgs<FilterDialogArgs>()

    val args: FilterDialogArgs
        get() = navArgs

    override val viewTag: ViewTag
        get() = ViewTag.FilterPopupViewTag

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * The ViewModel is scoped to the activity, so other screens in it get the same
     * FilterViewModel. Because it is lazy, the injected factory is first read when applyFilters
     * runs.
     */
    private val filterViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory).get(FilterViewModel::class.java)
    }

    /**
     * Holds the rows in the same order as args.filters; the choose-all listener walks this list to
     * animate and flip them.
     */
    private val filterViews = mutableListOf<FilterItemView>()

    /**
     * Compares the raw screen touch point with the card's on-screen rectangle. A touch outside
     * closes the dialog and returns true to consume the event; a touch inside returns false.
     */
    override fun onTouchOutside(v: View?, event: MotionEvent): Boolean {
        val cardRect = Rect()
        view!!.findViewById<CardView>(R.id.filter_card_view).getGlobalVisibleRect(cardRect)
        val touchedPointInCard = cardRect.contains(event.rawX.toInt(), event.rawY.toInt())

        if (!touchedPointInCard) {
            closeDialog()
            return true
        }

        return false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.popup_filters, container, false)
    }

    override fun setupListeners() {
        // Color.parseColor throws IllegalArgumentException for a colour string it cannot parse.
        // Without eventColors, the default styling stays.
        args.eventColors?.let {
            val backgroundColor = Color.parseColor(it.backgroundColor)
            val textColor = Color.parseColor(it.textColor)
            view!!.findViewById<MaterialButton>(R.id.filter_apply_button).backgroundTintList = ColorStateList.valueOf(backgroundColor)
            view!!.findViewById<MaterialButton>(R.id.filter_apply_button).setTextColor(textColor)
            view!!.findViewById<FilterItemView>(R.id.filter_choose_all_item_view).setIconAndColor(R.drawable.icon_checkbox_check, it.backgroundColor)
        }

        args.filters.forEach { filter ->
            val filterView = FilterItemView(context!!).apply {
                args.eventColors?.let { eventColors -> setIconAndColor(R.drawable.icon_checkbox_check, eventColors.backgroundColor) }
                setTitle(filter.name)
                filter.color?.let { setFilterColor(it) }
                // Makes the row match its filter: a selected filter is checked, and a row that
                // starts checked for an unselected filter is unchecked at once with its tick
                // hidden.
                if (filter.selected) {
                    check()
                } else if (isChecked) {
                    // Unchecks without animating the tick
                    findViewById<ImageView>(R.id.checked_box_button).alpha = 0.0f
                    isChecked = !isChecked
                }
                setOnCheckedChangeListener { isChecked ->
                    filter.selected = isChecked

                    // With rows A, B and C all selected, unchecking B makes all() false while
                    // choose-all is still checked, so choose-all is toggled off. Checking the last
                    // unselected row toggles it back on.
                    val isChooseAllChecked = args.filters.all { it.selected }
                    val chooseAllFilterView = view!!.findViewById<FilterItemView>(R.id.filter_choose_all_item_view)
                    if (isChooseAllChecked != chooseAllFilterView.isChecked) {
                        if (isChooseAllChecked) {
                            if (!chooseAllFilterView.isChecked) chooseAllFilterView.toggle()
                        } else {
                            if (chooseAllFilterView.isChecked) chooseAllFilterView.toggle()
                        }
                    }
                }
            }
            filterViews.add(filterView)
            view!!.findViewById<LinearLayout>(R.id.filter_container_linear_layout).addView(filterView)

            // These listeners and the choose-all setup sit inside the loop, so they are reassigned
            // for every filter and the last assignment stands. With an empty filter list, none of
            // them are set.
            view!!.findViewById<MaterialButton>(R.id.filter_apply_button).setOnClickListener {
                applyFilters()
            }

            view!!.findViewById<MaterialButton>(R.id.filter_cancel_button).setOnClickListener {
                closeDialog()
            }

            view!!.findViewById<FilterItemView>(R.id.filter_choose_all_item_view).apply {
                setTitle(getString(R.string.choose_all))
                setFilterColor(R.color.red_solid_100)

                if (args.filters.filter { !it.selected }.isEmpty()) {
                    check()
                }
                setOnCheckedChangeListener { isChecked ->
                    args.filters.forEach { it.selected = isChecked }
                    // Animators are built from each differing row's current state before the rows
                    // are flipped. For example, turning choose-all on with only A checked animates
                    // and checks B and C, and leaves A alone.
                    val animators = filterViews
                        .filter { it.isChecked != isChecked }
                        .map { filterView -> filterView.createRevealAnimator(filterView.isChecked) }
                    val animatorSet = AnimatorSet()
                    animatorSet.playTogether(animators)
                    animatorSet.start()
                    filterViews
                        .filter { it.isChecked != isChecked }
                        .forEach { it.isChecked = !it.isChecked }
                }
            }
        }
    }

    /**
     * Hands the rows with their selection to the activity's [FilterViewModel] and closes.
     */
    fun applyFilters() {
        filterViewModel.applyFilters(args.filters)
        closeDialog()
    }

    companion object {
        const val DEFAULT_POSITION = 0
        const val CLASS_INIT = 0
    }
}
