// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.widget;

import android.content.Context;
import android.database.Cursor;
import android.widget.SimpleCursorAdapter;

/**
 * Stand-in for the support library's SimpleCursorAdapter (obfuscated name u): the platform one.
 */
public class u extends SimpleCursorAdapter {
    public u(Context context, int layout, Cursor cursor, String[] from, int[] to, int flags) {
        super(context, layout, cursor, from, to, flags);
    }
}
