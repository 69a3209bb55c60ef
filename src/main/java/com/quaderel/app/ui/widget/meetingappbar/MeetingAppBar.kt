/*
 * An app bar that screens reconfigure through setupWithConfig. That call stores the config, then
 * either collapses the bar to zero height or restores it and sets the title, exit icon,
 * flag-driven button visibility, tabs and the authorization rule. setAuthorization re-applies that
 * rule against the stored config, so it works whether it comes before or after the config. Colors
 * come in as ints or as parsed event colors and are applied to every icon, to the tabs and to the
 * archive button. Each button has its own listener setter, and each exit-icon setup replaces the
 * exit button's listener.
 */
package com.quaderel.app.ui.widget.meetingappbar

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.quaderel.app.ui.global.search.SearchActivity
import com.quaderel.app.ui.global.search.SearchConfig
import com.quaderel.domain.event.model.EventColorsDomainModel
import com.quaderel.sephora.R
import views.hide
import views.show

class MeetingAppBar : AppBarLayout {

    private companion object {
        /**
         * Because this is zero, `flags and bit != DEFAULT_FLAGS` reads as "that bit is set".
         */
        const val DEFAULT_FLAGS = 0x0000
    }

    /**
     * inflate() with `this` as root returns the root, so container is the bar itself, not
     * meetingappbar_container.
     */
    private val container: ViewGroup
    val tabLayout: TabLayout
    /**
     * Holds the last config given to setupWithConfig; setAuthorization reads it to re-run the
     * authorization rule, and null means no config has been applied yet.
     */
    var _lastConfig: MeetingAppBarConfig? = null
    /**
     * Starts false, so any config with authorizationRequired keeps the bar collapsed until
     * setAuthorization(true) is called.
     */
    private var authorized: Boolean = false

    // region public interface

    fun applyColors(primaryColor: Int, secondaryColor: Int) {
        // The primary color fills the backgrounds, and the secondary color is used for text, the
        // tab indicator and every icon tint below.
        container.setBackgroundColor(primaryColor)

        tabLayout.setBackgroundColor(primaryColor)
        tabLayout.setTabTextColors(secondaryColor, secondaryColor)
        tabLayout.setSelectedTabIndicatorColor(secondaryColor)

        findViewById<TextView>(R.id.appbar_title).setTextColor(secondaryColor)
        findViewById<Button>(R.id.appbar_save_button).setTextColor(secondaryColor)
        findViewById<ImageView>(R.id.appbar_exit_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_filter_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_sort_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_edit_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_search_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_qr_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_info_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_dots_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_settings_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_ticket_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_availability_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)
        findViewById<ImageView>(R.id.appbar_video_call_button).setColorFilter(secondaryColor, PorterDuff.Mode.SRC_IN)

        val archiveAppBarButton = findViewById<MaterialButton>(R.id.appbar_archive_button)
        // The archive button reverses the scheme: the secondary color fills it, and its icon and
        // text use the primary color.
        archiveAppBarButton.iconTint = ColorStateList.valueOf(primaryColor)
        archiveAppBarButton.backgroundTintList = ColorStateList.valueOf(secondaryColor)
        archiveAppBarButton.setTextColor(primaryColor)

        // The indicator's background must be a GradientDrawable, otherwise this cast throws
        // ClassCastException.
        val filterIndicator = findViewById<View>(R.id.appbar_filter_indicator).background as GradientDrawable
        filterIndicator.setColor(ColorStateList.valueOf(secondaryColor))
    }

    fun createSearchIntent(context: Context?, searchIconCoords: Pair<Int, Int>?, searchConfig: SearchConfig): Intent {
        val intent = Intent(context, SearchActivity::class.java)

        // Without given coordinates, the search icon's centre in parent coordinates is used; for
        // example, x=300 with width 48 gives 324.
        val coordinates = searchIconCoords ?: with(findViewById<ImageView>(R.id.appbar_search_button)) {
            Pair(
                (x + (this.width / 2)).toInt(),
                (y + (height / 2)).toInt()
            )
        }

        // SearchActivity reads the config and the reveal centre under these three keys.
        intent.putExtra("EXTRA_SEARCH_CONFIG", searchConfig)
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_X", coordinates.first)
        intent.putExtra("EXTRA_CIRCULAR_REVEAL_Y", coordinates.second)
        return intent
    }

    fun disableSaveButton() {
        // Both flags are turned off here, and nothing in this class turns them back on;
        // setupButtons only changes visibility.
        findViewById<Button>(R.id.appbar_save_button).run {
            isClickable = false
            isEnabled = false
        }
    }

    fun setEventColors(eventColors: EventColorsDomainModel) {
        // parseColor throws IllegalArgumentException on an unparsable string, and this happens
        // before any color is applied.
        val primaryColor = Color.parseColor(eventColors.primaryColor)
        val secondaryColor = Color.parseColor(eventColors.secondaryColor)
        applyColors(primaryColor, secondaryColor)
    }

    fun setOnAvailabilityClickListener(listener: (MeetingAppBar) -> Unit) {
        // Inside a Kotlin lambda `this` is the enclosing MeetingAppBar, so listeners of this kind
        // receive the bar, not the tapped icon.
        findViewById<ImageView>(R.id.appbar_availability_button).setOnClickListener { listener(this) }
    }

    fun setOnArchiveClickListener(listener: () -> Unit) {
        findViewById<MaterialButton>(R.id.appbar_archive_button).setOnClickListener { listener() }
    }

    fun setOnEditClickListener(listener: (MeetingAppBar) -> Unit) {
        findViewById<ImageView>(R.id.appbar_edit_button).setOnClickListener { listener(this) }
    }

    fun setOnQrClickListener(listener: (MeetingAppBar) -> Unit) {
        findViewById<ImageView>(R.id.appbar_qr_button).setOnClickListener { listener(this) }
    }

    fun setOnSaveClickListener(listener: (MeetingAppBar) -> Unit) {
        findViewById<Button>(R.id.appbar_save_button).setOnClickListener { listener(this) }
    }

    fun setOnSearchClickListener(listener: (MeetingAppBar) -> Unit) {
        findViewById<ImageView>(R.id.appbar_search_button).setOnClickListener { listener(this) }
    }

    fun setOnSettingsClickListener(listener: (MeetingAppBar) -> Unit) {
        findViewById<ImageView>(R.id.appbar_settings_button).setOnClickListener { listener(this) }
    }

    fun setOnSortClickListener(listener: (MeetingAppBar) -> Unit) {
        findViewById<ImageView>(R.id.appbar_sort_button).setOnClickListener { listener(this) }
    }

    fun setOnTicketClickListener(listener: (MeetingAppBar) -> Unit) {
        findViewById<ImageView>(R.id.appbar_ticket_button).setOnClickListener { listener(this) }
    }

    fun setOnVideoCallListener(listener: () -> Unit) {
        findViewById<ImageView>(R.id.appbar_video_call_button).setOnClickListener { listener() }
    }

    fun setOnInfoClickListener(listener: () -> Unit) {
        findViewById<ImageView>(R.id.appbar_info_button).setOnClickListener { listener() }
    }

    fun setOnDotsClickListener(listener: (View) -> Unit) {
        // The dots listener also receives the bar, typed as View, not the dots icon.
        findViewById<ImageView>(R.id.appbar_dots_button).setOnClickListener { listener(this) }
    }

    fun setOnFilterClickListener(listener: (MeetingAppBar) -> Unit) {
        findViewById<ImageView>(R.id.appbar_filter_button).setOnClickListener { listener(this) }
    }

    fun setOnExitClickListener(listener: () -> Unit) {
        // setupExitIcon replaces this listener with a back-press handler, so call this after
        // setupWithConfig or setupDefaultExitIcon if it should take effect.
        findViewById<ImageView>(R.id.appbar_exit_button).setOnClickListener { listener() }
    }

    fun setupDefaultExitIcon() {
        // Type 1 shows the long left-arrow icon.
        setupExitIcon(1)
    }

    fun setTitle(title: String) {
        findViewById<TextView>(R.id.appbar_title).text = title
    }

    fun showFilterContainerAndIndicator() {
        findViewById<FrameLayout>(R.id.appbar_filter_container).show()
        findViewById<View>(R.id.appbar_filter_indicator).show()
    }

    fun showFilterContainerOnly() {
        findViewById<FrameLayout>(R.id.appbar_filter_container).show()
        findViewById<View>(R.id.appbar_filter_indicator).hide()
    }

    fun setAuthorization(authorized: Boolean) {
        this.authorized = authorized
        // Only the height rule is re-applied; title, buttons and tabs keep their current state.
        _lastConfig?.let { setupAuthorizationVisibility(it) }
    }

    fun hideAppBarHeight() {
        val params = layoutParams
        // The params object is edited in place; the new height takes effect on the next layout
        // pass, which setupWithConfig requests at its end.
        params.height = 0
    }

    fun showAppBarHeight() {
        val params = layoutParams
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    }

    fun setArchiveButton(showUnarchive: Boolean) {
        // true labels the button with R.string.inbox, false with R.string.inbox_archived.
        if (showUnarchive) {
            val title = resources.getString(R.string.inbox)
            findViewById<MaterialButton>(R.id.appbar_archive_button).text = title
        } else {
            val title = resources.getString(R.string.inbox_archived)
            findViewById<MaterialButton>(R.id.appbar_archive_button).text = title
        }
    }

    /**
     * Clears what the previous screen left on the bar (title, tabs, filter indicator), so the next
     * screen starts from a plain bar.
     */
    fun reset() {
        findViewById<TextView>(R.id.appbar_title).text = ""
        tabLayout.removeAllTabs()
        tabLayout.hide()
        findViewById<View>(R.id.appbar_filter_indicator).hide()
    }

    fun setupWithConfig(config: MeetingAppBarConfig) {
        // Stored first, so a later setAuthorization works against this config.
        _lastConfig = config

        if (config.visible) {
            showAppBarHeight()
            setupTitle(config.titleRes)
            // setupAuthorizationVisibility runs last, so it can collapse the height that
            // showAppBarHeight has just restored.
            setupExitIcon(config.exitIconType)
            setupButtons(config.buttonFlags)
            setupTabs(config)
            setupAuthorizationVisibility(config)
        } else {
            hideAppBarHeight()
        }

        // Requests a new layout so the edited height is applied.
        findViewById<LinearLayout>(R.id.meetingappbar_container).requestLayout()
    }

    // endregion

    private fun setupButtons(flags: Int) {
        // Each bit controls one view; for example, flags 0x5 (0x1 | 0x4) shows only the filter
        // container and the search button and hides the other twelve views.
        findViewById<FrameLayout>(R.id.appbar_filter_container).visibility = (if (flags and 0x1 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_edit_button).visibility = (if (flags and 0x2 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_search_button).visibility = (if (flags and 0x4 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_info_button).visibility = (if (flags and 0x8 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_dots_button).visibility = (if (flags and 0x10 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_settings_button).visibility = (if (flags and 0x20 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<Button>(R.id.appbar_save_button).visibility = (if (flags and 0x40 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_qr_button).visibility = (if (flags and 0x80 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_ticket_button).visibility = (if (flags and 0x100 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_availability_button).visibility = (if (flags and 0x200 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_sort_button).visibility = (if (flags and 0x400 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<FrameLayout>(R.id.appbar_person_avatar_container_frame_layout).visibility = (if (flags and 0x800 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<ImageView>(R.id.appbar_video_call_button).visibility = (if (flags and 0x1000 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
        findViewById<MaterialButton>(R.id.appbar_archive_button).visibility = (if (flags and 0x2000 != DEFAULT_FLAGS) View.VISIBLE else View.GONE)
    }

    private fun setupExitIcon(exitIconType: Int) {
        // The listener is reset on every call, which overrides any listener from
        // setOnExitClickListener.
        findViewById<ImageView>(R.id.appbar_exit_button).setOnClickListener { switchAppBarOnExit() }
        // 1 shows the long left arrow, 2 shows icon_x_3, and any other value hides the button.
        when (exitIconType) {
            1 -> {
                findViewById<ImageView>(R.id.appbar_exit_button).setImageDrawable(context.getDrawable(R.drawable.icon_left_long))
                findViewById<ImageView>(R.id.appbar_exit_button).show()
            }

            2 -> {
                findViewById<ImageView>(R.id.appbar_exit_button).setImageDrawable(context.getDrawable(R.drawable.icon_x_3))
                findViewById<ImageView>(R.id.appbar_exit_button).show()
            }
            else -> findViewById<ImageView>(R.id.appbar_exit_button).hide()
        }
    }

    /**
     * If the view's context is not an Activity, for example a wrapped context, the tap does
     * nothing.
     */
    private fun switchAppBarOnExit() {
        (context as? Activity)?.onBackPressed()
    }

    private fun setupTabs(config: MeetingAppBarConfig) {
        if (config.tabsVisible) {
            tabLayout.show()
        } else {
            tabLayout.hide()
        }
    }

    private fun setupTitle(title: Int) {
        // 0 means there is no title resource: the previous text stays, and reset() is what clears
        // it.
        if (title != 0) {
            findViewById<TextView>(R.id.appbar_title).text = context.getString(title)
        }
    }

    private fun setupAuthorizationVisibility(config: MeetingAppBarConfig) {
        // The bar is collapsed only when the config requires authorization and none has been
        // granted; otherwise it gets full height.
        if (config.authorizationRequired && !authorized) {
            hideAppBarHeight()
        } else {
            showAppBarHeight()
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val layout = findViewById<LinearLayout>(R.id.meetingappbar_container)
        // The top system inset becomes the top padding of the inner layout so the content sits
        // below the status bar; the other sides are set to 0, and super still handles the insets.
        layout.setPadding(0, insets.systemWindowInsetTop, 0, 0)

        return super.onApplyWindowInsets(insets)
    }

    /**
     * This single constructor requires an AttributeSet.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        val inflated = LayoutInflater.from(context).inflate(R.layout.view_meetingappbar, this)

        container = inflated as ViewGroup

        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the layout params on its XML root are not applied; addView
        // later gives it default params, and it stays hidden until setupTabs shows it.
        tabLayout = inflater.inflate(R.layout.view_tablayout, null) as TabLayout
        tabLayout.hide()

        // A color resource loaded as a drawable serves as the background until applyColors runs.
        background = context.getDrawable(R.color.APP_MAIN_COLOR)

        // Added after the inflated content, so the tabs sit below the bar's rows.
        container.addView(tabLayout)
    }
}
