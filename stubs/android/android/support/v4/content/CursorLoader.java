// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.content;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Stand-in for the support library's CursorLoader: loadInBackground runs the query on the content
 * resolver and returns its cursor.
 */
public class CursorLoader {
    private final Context context;
    private final Uri uri;
    private final String[] projection;
    private final String selection;
    private final String[] selectionArgs;
    private final String sortOrder;

    public CursorLoader(Context context, Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        this.context = context;
        this.uri = uri;
        this.projection = projection;
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.sortOrder = sortOrder;
    }

    public Cursor loadInBackground() {
        return context.getContentResolver().query(uri, projection, selection, selectionArgs, sortOrder);
    }
}
