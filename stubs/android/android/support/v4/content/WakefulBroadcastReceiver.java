// Stand-in for a class of the Android support library (see the class comment).
package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.util.SparseArray;

/**
 * Stand-in for the support library's WakefulBroadcastReceiver: starts a service under a partial
 * wake lock that the service releases with completeWakefulIntent.
 */
public abstract class WakefulBroadcastReceiver extends BroadcastReceiver {
    private static final String EXTRA_WAKE_LOCK_ID = "android.support.content.wakelockid";
    private static final SparseArray<PowerManager.WakeLock> wakeLocks = new SparseArray<>();
    private static int nextId = 1;

    public static void startWakefulService(Context context, Intent intent) {
        synchronized (wakeLocks) {
            int id = nextId++;
            intent.putExtra(EXTRA_WAKE_LOCK_ID, id);
            if (context.startService(intent) != null) {
                PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
                PowerManager.WakeLock lock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "wake:" + id);
                lock.acquire(60 * 1000);
                wakeLocks.put(id, lock);
            }
        }
    }

    public static boolean completeWakefulIntent(Intent intent) {
        int id = intent.getIntExtra(EXTRA_WAKE_LOCK_ID, 0);
        synchronized (wakeLocks) {
            PowerManager.WakeLock lock = wakeLocks.get(id);
            if (lock == null) {
                return false;
            }
            lock.release();
            wakeLocks.remove(id);
            return true;
        }
    }
}
