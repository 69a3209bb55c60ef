package app.privario;

import android.widget.PopupWindow;

import com.quaderel.app.ui.event.privario.popup.PrivaRioOptionsPopup;

/**
 * Dismiss listener of the photo booth's options popup, set by the report click (ClickHandler case
 * 15) just before the popup is dismissed: type 0 hands the photo on to be reported once the popup
 * has closed.
 */
public final class PopupDismissHandler implements PopupWindow.OnDismissListener {

    private final PrivaRioOptionsPopup popup;
    private final int type;

    public PopupDismissHandler(PrivaRioOptionsPopup popup, int type) {
        this.popup = popup;
        this.type = type;
    }

    @Override
    public void onDismiss() {
        if (type == 0) {
            popup.onDismiss();
        }
    }
}
