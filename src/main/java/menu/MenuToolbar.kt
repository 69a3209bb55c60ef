package menu

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.Toolbar

/**
 * Applies a MenuConfig to a Toolbar. The back arrow is the navigation icon the toolbar had when
 * this was created; hiding it removes the icon, showing it puts it back.
 */
class MenuToolbar(private val toolbar: Toolbar) {

    private val backIcon: Drawable? = toolbar.navigationIcon

    fun setTitle(title: String?) {
        toolbar.title = title
    }

    fun setBackVisible(visible: Boolean) {
        toolbar.navigationIcon = if (visible) backIcon else null
    }

    fun setItems(items: List<MenuItemConfig>) {
        toolbar.menu.clear()
        items.forEach { toolbar.menu.add(0, it.id, 0, it.title) }
    }
}
