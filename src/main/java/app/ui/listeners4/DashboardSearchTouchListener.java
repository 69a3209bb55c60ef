/*
 * Opens the dashboard search from a touch, or hands the touch to a dialog fragment, depending on
 * `caseIndex`. The constructor stores the fragment as an untyped `target`, and each branch casts
 * it to the type that branch needs. In case 0 only a press-down starts the search. The search is
 * anchored at the touch's horizontal position and the search bar's vertical centre.
 */
package app.ui.listeners4;

import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import dialogs.BaseDialogFragment;

import com.quaderel.app.ui.global.dashboard.DashboardFragment;
import com.quaderel.app.ui.global.search.SearchConfig;
import com.quaderel.app.ui.widget.SearchBarLayout;
import com.quaderel.sephora.R;

import kotlin.Pair;

public final class DashboardSearchTouchListener implements View.OnTouchListener {

    public final int caseIndex;
    public final Object target;

    public DashboardSearchTouchListener(Fragment fragment, int caseIndex) {
        this.caseIndex = caseIndex;
        this.target = fragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (caseIndex) {
            case 0:
                {
                    DashboardFragment fragment = (DashboardFragment) target;
                    // An action value of 0 is `MotionEvent.ACTION_DOWN`, so only the initial press
                    // opens the search; later move and up events fall through to the `return true`
                    // below and are consumed without effect.
                    if (motionEvent.getAction() == 0) {
                        View rootForX = fragment.getView();
                        ((SearchBarLayout) (rootForX == null ? null
                                : rootForX.findViewById(R.id.create_account_search_bar_layout))).getX();
                        View rootForWidth = fragment.getView();
                        int quarterWidth = ((SearchBarLayout) (rootForWidth == null ? null
                                : rootForWidth.findViewById(R.id.create_account_search_bar_layout))).getWidth() / 4;
                        View rootForY = fragment.getView();
                        float y = ((SearchBarLayout) (rootForY == null ? null
                                : rootForY.findViewById(R.id.create_account_search_bar_layout))).getY();
                        // The height is halved with integer division before it is added to the
                        // float top, so a bar at y = 100.0 with height 51 gives 100.0 + 25 = 125.
                        View rootForHeight = fragment.getView();
                        // Vertical centre of the search bar.
                        Integer centerY = (int) (y + ((SearchBarLayout) (rootForHeight != null
                                ? rootForHeight.findViewById(R.id.create_account_search_bar_layout) : null)).getHeight() / 2);
                        // The anchor pair is (touch x truncated to int, bar centre y), so the
                        // search opens at the touched x but always at the bar's vertical middle.
                        fragment.openSearch(new Pair<>((int) motionEvent.getX(), centerY), SearchConfig.DashboardSearchConfig.INSTANCE);
                    }
                    // Returning true consumes every event in this branch, so the view never
                    // receives its own touch handling.
                    return true;
                }
            default:
                // For any index other than 0, the target must be a `BaseDialogFragment`, and its
                // `onTouchOutside` result decides whether the event is consumed.
                return ((BaseDialogFragment) target).onTouchOutside(view, motionEvent);
        }
    }
}
