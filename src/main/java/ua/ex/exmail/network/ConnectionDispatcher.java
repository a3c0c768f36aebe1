/*
 * Tracks whether the device has network access and tells registered listeners when that changes.
 * start(context) must run once before anything else. It creates the instance, which reads the
 * current state and registers a ConnectivityReceiver for connectivity broadcasts, and it creates
 * the main handler and toasts. The receiver writes the connected flag and calls notifyListeners,
 * which also posts a toast when offline. getInstance returns null until start has run.
 */
package ua.ex.exmail.network;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.widget.Toast;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import ua.ex.exmail.R;
import ua.ex.exmail.util.Logger;

public class ConnectionDispatcher {

    static Toast offlineToast;
    static Toast onlineToast;

    private static Handler mainHandler;

    /**
     * Written by ConnectivityReceiver on broadcasts and read by isConnected and ToastRunnable; the
     * atomic type makes those reads and writes thread-safe.
     */
    AtomicBoolean connected;

    private Context context;
    private CopyOnWriteArrayList<ConnectionListener> listeners;

    static ConnectionDispatcher instance;

    private ConnectionDispatcher(Context c) {
        this.context = c;

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Seeds the state from the active network, so isConnected is right before any broadcast
        // arrives.
        connected = new AtomicBoolean(networkInfo != null && networkInfo.isConnected());

        IntentFilter f = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        ConnectivityReceiver receiver = new ConnectivityReceiver(this);
        // The receiver stays registered on this context for as long as the context lives, since
        // nothing here unregisters it.
        context.registerReceiver(receiver, f);
    }

    public static ConnectionDispatcher getInstance() {
        if (instance == null) {
            // Only logs; the caller still gets null back.
            Logger.info("ConnectionDispatcher", "firstly init the ConnectionDispatcher calling start(context) before getting it's instance");
        }

        return instance;
    }

    public static void start(Context c) {
        // Later calls are ignored, so the first context passed becomes the one the toasts and
        // receiver use.
        if (instance == null) {
            instance = new ConnectionDispatcher(c);

            // Bound to the looper of the thread calling start; showNoInternetToast throws if start
            // has not run.
            mainHandler = new Handler();
            offlineToast = Toast.makeText(instance.context, c.getText(R.string.error_no_internet), Toast.LENGTH_SHORT);
            onlineToast = Toast.makeText(instance.context, c.getText(R.string.error_no_internet), Toast.LENGTH_SHORT);
        }
    }

    void notifyListeners(boolean connected) {
        // Offline notifications post the toast before the listeners run, and listeners run even
        // when the state has not changed.
        if (!connected) {
            showNoInternetToast();
        }

        if (listeners == null || listeners.isEmpty()) {
            return;
        }

        // CopyOnWriteArrayList iterates over a snapshot, so a listener may add or remove listeners
        // during this loop.
        for (ConnectionListener listener : listeners) {
            listener.onConnectionChanged(connected);
        }
    }

    public static void showNoInternetToast() {
        mainHandler.post(new ToastRunnable());
    }

    /**
     * The list is created lazily, and adding the same listener twice means it is called twice.
     */
    public void addListener(ConnectionListener l) {
        if (listeners == null) {
            listeners = new CopyOnWriteArrayList<>();
        }

        listeners.add(l);
    }

    public void removeListener(ConnectionListener l) {
        if (listeners != null) {
            listeners.remove(l);
        }
    }

    public boolean isConnected() {
        return connected.get();
    }
}
