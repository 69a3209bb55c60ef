/*
 * Runs a two-minute countdown drawn as a ring of tick marks around a background view, with a
 * window of up to ten consecutive ticks lit in the event's primary colour as time passes. onAttach
 * injects the factory, and onCreate starts the timer view model with the navigation arguments.
 * onActivityCreated builds the ring: it places a ticker view, adds 51 tick views, positions them
 * with circle constraints, and then starts a ValueAnimator whose updates recolour the ticks. Both
 * view teardown and destruction cancel the animator and drop its listeners.
 */
package com.quaderel.app.ui.event.gamification.timer

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.navigation.fragment.navArgs
import app.listeners.DispatchingClickListener
import com.google.android.material.button.MaterialButton
import com.quaderel.app.extension.showError
import com.quaderel.app.ui.widget.person.PersonView
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import androidx.core.content.ContextCompat as ColorCompat
import app.dashboard.event.EventViewModel
import dimension.DimensionUtils
import gamificationtimer.GamificationTimerFragmentArgs
import gamificationtimer.GamificationTimerUIModel
import gamificationtimer.GamificationTimerViewModel
import loading.ViewModelHolder
import injection.FragmentInjector
import livedata.LiveDataObserver
import app.network.ScreenState
import overlay.AnimatedProgressOverlay
import viewmodel.ViewModelFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class GamificationTimerFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    val args: GamificationTimerFragmentArgs by navArgs()

    /**
     * The first access, in onCreate, creates the view model and registers both observers with this
     * fragment as lifecycle owner, so they are set up once per fragment instance.
     */
    private val gamificationTimerViewModel: GamificationTimerViewModel by lazy {
        ViewModelProviders.of(this, viewModelFactory)[GamificationTimerViewModel::class.java].also {
            LiveDataObserver.observe(this, it.state, ::updateFragmentState)
            LiveDataObserver.observe(this, it.networkState, ::updateNetworkState)
        }
    }

    /**
     * Activity-scoped, so it shares the event data held for the whole screen. getEventColors must
     * be non-null when onActivityCreated reads it.
     */
    private val mainViewModel: EventViewModel by lazy {
        ViewModelProviders.of(activity!!, viewModelFactory)[EventViewModel::class.java]
    }

    private val loadingScreen: AnimatedProgressOverlay by lazy {
        AnimatedProgressOverlay(this)
    }

    lateinit var _eventColors: EventColorsDomainModel
    lateinit var constraintSet: ConstraintSet
    lateinit var _timerAnimation: ValueAnimator
    /**
     * Keyed by each tick's angle in degrees, a whole number held as a Float, so the update
     * listener can find ticks by exact angle.
     */
    lateinit var tickViews: Map<Float, View>

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        ViewModelHolder(this, loadingScreen,
            gamificationTimerViewModel.networkState
        )
        _eventColors = mainViewModel.getEventColors()!!
        @Suppress("UNUSED_VARIABLE")
        val darkColor: Int = Color.parseColor(_eventColors.textColor)
        val primaryColor: Int = Color.parseColor(_eventColors.primaryColor)

        val newTickViews: MutableMap<Float, View> = mutableMapOf()
        // The ticker view sits at 30 degrees, the first tick angle. Its circle angle adds 180, as
        // each tick's does.
        var tickRotation = 30f
        view!!.findViewById<View>(R.id.gamification_timer_ticker_view).rotation =
            tickRotation

        val firstConstraintSet = ConstraintSet()

        firstConstraintSet.clone(
            view!!.findViewById<ConstraintLayout>(R.id.gamification_timer_container_constraint_layout)
        )

        firstConstraintSet.constrainCircle(
            view!!.findViewById<View>(R.id.gamification_timer_ticker_view).id,
            view!!.findViewById<View>(R.id.gamification_timer_background).id,
            resources.getDimensionPixelSize(R.dimen.gamification_timer_tick_radius),
            tickRotation + 180
        )


        firstConstraintSet.applyTo(view!!.findViewById<ConstraintLayout>(R.id.gamification_timer_container_constraint_layout))

        var i = 0
        // Tick i sits at 30 + 6i degrees, so the 51 ticks run from 30 to 330 in 6-degree steps.
        // The largest angle is under 360, so the modulo never wraps here.
        val numTicks = 51
        do {
            val tickId: Int = View.generateViewId()
            tickRotation = (30f + (6f * i.toFloat())) % 360

            val indicatorSize : Int = DimensionUtils.dpToPx(2)
            val indicatorHeight : Int = DimensionUtils.dpToPx(38)
            View(context).apply {
                id = tickId
                rotation = tickRotation + 180
                background = ColorDrawable(ColorCompat.getColor(context, R.color.gamification_tick_grey_color))
                layoutParams = ViewGroup.LayoutParams(indicatorSize, indicatorHeight)
            }.also {
                newTickViews[tickRotation] = it
                view!!.findViewById<ConstraintLayout>(R.id.gamification_timer_container_constraint_layout)
                    .addView(it)
            }
            ++i
        }while (i < numTicks)

        val secondConstraintSet = ConstraintSet()
        secondConstraintSet.clone(
            view!!.findViewById<ConstraintLayout>(R.id.gamification_timer_container_constraint_layout)
        )
        // The ticks are added to the layout before this clone, so the new set knows their ids.
        // Each tick is placed on the shared radius at its angle plus 180, matching its own
        // rotation.
        for(i in newTickViews) {
            secondConstraintSet.constrainCircle(
                i.value.id,
                view!!.findViewById<View>(R.id.gamification_timer_background).id,
                resources.getDimensionPixelSize(R.dimen.gamification_timer_tick_radius),
                i.key + 180
            )
        }
        secondConstraintSet.applyTo(view!!.findViewById<ConstraintLayout>(R.id.gamification_timer_container_constraint_layout))
        tickViews = newTickViews.toMap()

        // Snapshot of the finished layout, kept for the update listener.
        val thirdConstraintSet = ConstraintSet()
        thirdConstraintSet.clone(
            view!!.findViewById<ConstraintLayout>(R.id.gamification_timer_container_constraint_layout)
        )
        constraintSet = thirdConstraintSet

        val tickRadius: Int = resources.getDimensionPixelSize(R.dimen.gamification_timer_tick_radius)
        val bombTime: Long = TimeUnit.SECONDS.toMillis(120)
        // Runs once, linearly, from 0 to 300 over 120 000 ms, so at 60 seconds the value is 150.
        _timerAnimation = ValueAnimator.ofFloat(0f, 300f).apply {
            duration = bombTime
            interpolator = LinearInterpolator()
            repeatCount = 0
        }

        // The animated value is floored to a multiple of 6 so it falls on a tick angle: 47.3 / 6
        // truncates to 7, which gives 42.
        _timerAnimation.addUpdateListener { animator ->
            val tickRotation : Float = ((animator.animatedValue as Float) / 6).toInt() * 6f

            val newHighlightedTickViews: MutableMap<Float, View> = mutableMapOf()
            // The window is that angle plus 0 to 54 degrees. Only angles present in tickViews
            // count, so at 0 only 30 to 54 are lit, and at 300 the window stops at 330.
            for (i in 0..9) {
                val tickViewRotation = (tickRotation + i.toFloat() * 6) % 360f
                tickViews[tickViewRotation]?.let {
                    newHighlightedTickViews[tickViewRotation] = it
                    }
                }
            for(i in newHighlightedTickViews){
                constraintSet.constrainCircle(
                    i.value.id,
                    requireView().findViewById<View>(R.id.gamification_timer_background).id,
                    tickRadius,
                    i.key + 180
                )
            }
            // The ticks of the window take the event's colour; the others stay grey.
            for (tick in tickViews) tick.value.background = ColorDrawable(
                if (tick.key in newHighlightedTickViews) primaryColor else ColorCompat.getColor(requireContext(), R.color.gamification_tick_grey_color))
        }

        val unitTwo: PersonView = view!!.findViewById<PersonView>(R.id.gamification_timer_header_person_view)
        unitTwo.setPerson(args.user, false)

        view!!.findViewById<MaterialButton>(R.id.gamification_timer_cancel_button)
            .setOnClickListener(DispatchingClickListener(this, 9))

        _timerAnimation.start()
    }

    override fun onAttach(context: Context) {
        // Injected before super.onAttach, so viewModelFactory is set before onCreate first uses
        // the view model.
        FragmentInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        gamificationTimerViewModel.start(args)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_gamification_timer, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The timer is tied to the view; a recreated view builds and starts its own.
        _timerAnimation.removeAllUpdateListeners()
        _timerAnimation.cancel()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels only if the animator is still running. The listeners are dropped again, which
        // does nothing if onDestroyView has already removed them.
        if (_timerAnimation.isRunning) {
            _timerAnimation.cancel()
        }
        _timerAnimation.removeAllUpdateListeners()
    }

    private fun updateFragmentState(state: GamificationTimerUIModel) {
    }

    private fun updateNetworkState(networkUIModel: ScreenState) {
        showError(networkUIModel)
    }
}
