package insets;

import android.view.View;

/**
 * Adjusts the insets a view receives before they are applied to it.
 */
public interface InsetsListener {

    ViewInsets adjustInsetsForBottomBar(View view, ViewInsets insets);
}
