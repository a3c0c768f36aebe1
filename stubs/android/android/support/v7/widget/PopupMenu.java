// Stand-in for a class of the Android support library (see the class comment).
package android.support.v7.widget;

import android.content.Context;
import android.view.View;

/**
 * Stand-in for the support library's PopupMenu: the platform PopupMenu, whose
 * OnMenuItemClickListener it inherits.
 */
public class PopupMenu extends android.widget.PopupMenu {
    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }
}
