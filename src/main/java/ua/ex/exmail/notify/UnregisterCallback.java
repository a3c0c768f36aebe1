/*
 * Receives the backend's answer to removing the push subscription. A result of 1 sets
 * account_was_registered_on_backend to false. Any other value is logged, and the stored flag keeps
 * its previous value.
 */
package ua.ex.exmail.notify;

import ua.ex.exmail.delegates.MailCallback;
import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.net.response.ResultResponse;
import ua.ex.exmail.util.Logger;

class UnregisterCallback implements MailCallback{
    final GcmManager manager;

    UnregisterCallback(GcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ResultResponse resultResponse) {
        if (resultResponse.getResult() == 1) {
            Logger.verbose(GcmManager.TAG, "SUCCEEDED to unRegistered to EXMail server");
            SettingManager.getInstance().putBoolean("account_was_registered_on_backend", false);
        } else {
            Logger.info(GcmManager.TAG, "FAILED to unRegistered to EXMail server ");
        }
    }
}
