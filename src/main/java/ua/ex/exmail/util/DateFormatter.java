/*
 * Groups static helpers used by views: a short date text, a drawable id looked up by name in the
 * app's package, and a check for a connected active network.
 */
package ua.ex.exmail.util;

import android.content.Context;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateFormatter {

    /**
     * A time of today shows as hours and minutes, an earlier one as day and month, in the
     * resources' locale.
     */
    public static String format(Resources resources, long millis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(millis);
        // "Today" means the same year and day of year in the default time zone, so a time later
        // today also counts. A moment at 9:05 today prints "09:05"; an earlier March 3 prints like
        // "3 Mar" in an English locale.
        boolean today = now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
        return new SimpleDateFormat(today ? "HH:mm" : "d MMM", resources.getConfiguration().locale)
                .format(new Date(millis));
    }

    /**
     * The id of the app's drawable with the given name, or 0 when there is none.
     */
    public static int getResourceId(Resources resources, String name) {
        return resources.getIdentifier(name, "drawable", "ua.ex.exmail");
    }

    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // With no active network the manager returns null, which reports offline.
        return info != null && info.isConnected();
    }
}
