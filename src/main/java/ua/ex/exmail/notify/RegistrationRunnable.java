package ua.ex.exmail.notify;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;

import ua.ex.exmail.util.Logger;

class RegistrationRunnable implements Runnable {
    final GcmManager manager;

    RegistrationRunnable(GcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        // Runs on a pool thread. It writes gcm and registrationId directly on the manager, sends
        // the id to the backend and persists it.
        try {
            if (manager.gcm == null) {
                manager.gcm = GoogleCloudMessaging.getInstance(manager.context);
            }
            manager.registrationId = manager.gcm.register("YOUR_GCM_SENDER_ID");
            String msg = "Device registered";

            Logger.verbose(GcmManager.TAG, msg);
            manager.sendRegistrationToBackend(manager.registrationId);

            // Persist the regID - no need to register again.
            manager.storeRegistrationId(manager.context, manager.registrationId);
        } catch (IOException ex) {
            String msg = "Error :" + ex.getMessage();
            Logger.info(GcmManager.TAG, msg);
        }
    }
}
