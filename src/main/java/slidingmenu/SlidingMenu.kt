package slidingmenu

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

/**
 * The root of the main screen: the content and, at the start edge, the side menu drawer.
 */
class SlidingMenu @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : DrawerLayout(context, attrs, defStyleAttr) {

    fun isMenuOpened(): Boolean = isDrawerOpen(GravityCompat.START)

    fun openMenu(animated: Boolean = true) {
        openDrawer(GravityCompat.START, animated)
    }

    fun closeMenu(animated: Boolean = true) {
        closeDrawer(GravityCompat.START, animated)
    }

    /**
     * A locked menu stays closed and ignores swipes.
     */
    fun setMenuLocked(locked: Boolean) {
        setDrawerLockMode(if (locked) LOCK_MODE_LOCKED_CLOSED else LOCK_MODE_UNLOCKED)
    }
}
