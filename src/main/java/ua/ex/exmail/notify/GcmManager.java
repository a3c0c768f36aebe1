/*
 * Keeps the device's GCM registration id in step with the mail backend, through a lazily created
 * shared instance. setContext must come before register or registerIfNeeded, since the Play
 * services check, the id lookup and registration all read that context. Both entry points check
 * Play services, load the stored id, and get a new one from GoogleCloudMessaging when it is empty.
 * register does that on the calling thread and otherwise resends the stored id. registerIfNeeded
 * hands registration to the shared pool and does nothing if an id exists. Each new id goes to the
 * backend and is stored with the app's versionCode.
 */
package ua.ex.exmail.notify;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import ua.ex.exmail.ThreadPools;
import ua.ex.exmail.delegates.MailManager;
import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.util.Logger;

public class GcmManager {
    /**
     * Shared log tag, also used by RegisterCallback and UnregisterCallback.
     */
    static String TAG = "GcmManager";
    AtomicInteger retryCount = new AtomicInteger();
    /**
     * Id held in memory for this process. It is set by register, registerIfNeeded or a new
     * registration, and read by unregisterFromBackend.
     */
    String registrationId;
    GoogleCloudMessaging gcm;
    Context context;
    private static GcmManager instance;

    /**
     * Creates the instance on first call and returns the same one afterwards; no context is set
     * here.
     */
    public static GcmManager getInstance() {
        if (instance == null) {
            instance = new GcmManager();
        }
        return instance;
    }

    /**
     * Stores the id together with the current versionCode, so getStoredRegistrationId can discard
     * it after an app update.
     */
    final void storeRegistrationId(Context context, String regId) {
        int appVersion = getAppVersion(context);
        Logger.verbose(TAG, "Saving regId on app version " + appVersion);
        SettingManager.getInstance().putString("registration_id", regId);
        SettingManager.getInstance().putInt("appVersion", appVersion);
    }

    /**
     * Sends the id to the backend. RegisterCallback receives the result and sets the registered
     * flag only when the result is 1.
     */
    void sendRegistrationToBackend(String regId) {
        Logger.verbose(TAG, "sending to backend");
        MailManager.getInstance().subscribeGpns(regId, "00000", "00:00-00:00", new RegisterCallback(this));

    }

    /**
     * Returns the stored id, or an empty string when none is stored or when it was saved under
     * another versionCode.
     */
    private String getStoredRegistrationId(Context context) {
        String registrationId = null;
        try {
            registrationId = SettingManager.getInstance().getString("registration_id", "");
            Logger.debug(TAG, "registrationId loaded");
        } catch (NullPointerException ex) {
            Logger.info(TAG, ex.getMessage());
        }

        int registeredVersion = -1;
        try {
            // Integer.MIN_VALUE as the default means a version that was never stored differs from
            // an ordinary versionCode, so the id is then treated as absent.
            registeredVersion = SettingManager.getInstance().getInt("appVersion", Integer.MIN_VALUE);
        } catch (NullPointerException ex) {
            Logger.info(TAG, ex.getMessage());
            return "";
        }
        int currentVersion = getAppVersion(context);

        // For example, an id saved on versionCode 3 and read after an update to 4 comes back as
        // "", which forces a fresh registration.
        if (registeredVersion != currentVersion) {
            Logger.verbose(TAG, "App version changed.");
            registrationId = "";
        }
        return registrationId;
    }

    /**
     * Reads versionCode from the package manager; failing to find the app's own package is
     * rethrown as an unchecked exception.
     */
    private static int getAppVersion(Context context) {
        try {
            PackageInfo packageInfo = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            return packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }

    /**
     * Returns true only when Play services report SUCCESS. For a user-recoverable error it shows
     * the error dialog with 9000 as its request code, which needs the context to be an Activity.
     * With any other context the cast fails and is logged, and no dialog appears.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(context);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                try {
                    GooglePlayServicesUtil.getErrorDialog(resultCode, (Activity) context,
                            9000).show();
                } catch (ClassCastException ex) {
                    Logger.info(TAG, ex.getMessage());
                }
            } else {
                Logger.verbose(TAG, "This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * Blocks on the calling thread while GoogleCloudMessaging registers. An IOException is logged
     * and nothing is stored, so the next register call tries again.
     */
    private void registerInBackground() {
        try {
            if (gcm == null) {
                gcm = GoogleCloudMessaging.getInstance(context);
            }
            registrationId = gcm.register("YOUR_GCM_SENDER_ID");
            String msg = "Device registered";

            Logger.verbose(TAG, msg);
            // The backend send comes first and the local store second. The id is stored regardless
            // of the backend's answer.
            sendRegistrationToBackend(registrationId);

            // Persist the regID - no need to register again.
            storeRegistrationId(context, registrationId);
        } catch (IOException ex) {
            String msg = "Error :" + ex.getMessage();
            Logger.info(TAG, msg);
        }
    }
    private void sendRegistrationToBackendAsync() {
        Logger.verbose(TAG, "sending to backend");
        // Runs RegistrationRunnable on the shared pool, which keeps the blocking register call off
        // the caller's thread. That path sends the new id to the backend and stores it.
        ThreadPools.executor.execute(new RegistrationRunnable(this));

    }

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * Uses the in-memory id, so a registration step must have run in this process first. The
     * callback clears the registered flag on success.
     */
    public void unregisterFromBackend() {
        Logger.verbose(TAG, "sending to backend");
        MailManager.getInstance().removeGpns(registrationId, new UnregisterCallback(this));
    }

    @SuppressLint("NewApi")
    public void register() {
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(context);
            registrationId = getStoredRegistrationId(context);

            // An empty id means none was stored or it went stale after an update, so a fresh one
            // is fetched. Otherwise the stored id is sent to the backend again.
            if (registrationId.isEmpty()) {
                registerInBackground();
            }else{
                sendRegistrationToBackend(registrationId);
            }
        } else {
            Logger.verbose(TAG, "No valid Google Play Services APK found.");
        }

    }

    @SuppressLint("NewApi")
    public void registerIfNeeded() {
        if (checkPlayServices()) {
            gcm = GoogleCloudMessaging.getInstance(context);
            registrationId = getStoredRegistrationId(context);

            // Unlike register, an existing id is not resent; only a missing one starts
            // registration on the pool.
            if (registrationId == null || registrationId.length() == 0) {
                sendRegistrationToBackendAsync();
            }
        } else {
            Logger.verbose(TAG, "No valid Google Play Services APK found.");
        }
    }


}
