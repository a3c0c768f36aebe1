/*
 * Receives connectivity broadcasts for ConnectionDispatcher and turns the attached network info
 * into the dispatcher's connected flag. It then notifies the dispatcher's listeners. The active
 * network is queried afterwards only to log it.
 */
package ua.ex.exmail.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import ua.ex.exmail.util.Logger;

class ConnectivityReceiver extends BroadcastReceiver {
    final ConnectionDispatcher dispatcher;

    ConnectivityReceiver(ConnectionDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            // Broadcasts without a network-info extra are ignored entirely, and no notification is
            // sent for them.
            if (intent.getExtras().keySet().contains(ConnectivityManager.EXTRA_NETWORK_INFO)) {
                String info = intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO).toString();
                String[] infoSplits = info.split("/");
                // Only the text before the first slash is searched for the state words.
                info = infoSplits[0];
                // DISCONNECTED is tested first because it also contains CONNECTED as a substring.
                // One network going down leaves the device online while another is still up.
                if (info.contains("DISCONNECTED")) {
                    // EXTRA_NO_CONNECTIVITY defaults to false, so a disconnect broadcast without
                    // it leaves the device marked online; if the extra is true, connected becomes
                    // false.
                    dispatcher.connected.set(!intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
                    Logger.debug("ConnectionDispatcher", "networkConnected = " + dispatcher.connected.get());
                } else if (info.contains("CONNECTED")) {
                    dispatcher.connected.set(true);
                    Logger.debug("ConnectionDispatcher", "networkConnected = true");
                }
                // Runs for every broadcast that carries network info, even when neither state word
                // matched and the flag is unchanged.
                dispatcher.notifyListeners(dispatcher.connected.get());

                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // The active network is only logged here; the flag set above is what callers see.
                Logger.debug("ConnectionDispatcher", "activeNetwork networkConnected = " + (networkInfo != null && networkInfo.isConnected()));
            }
        }
    }
}
