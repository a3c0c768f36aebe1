/*
 * Receives the backend's answer to a push subscription. A result of 1 sets the stored
 * account_was_registered_on_backend flag to true. Any other result is only logged and leaves the
 * flag as it was.
 */
package ua.ex.exmail.notify;

import ua.ex.exmail.delegates.MailCallback;
import ua.ex.exmail.delegates.SettingManager;
import ua.ex.exmail.net.response.ResultResponse;
import ua.ex.exmail.util.Logger;

class RegisterCallback implements MailCallback{
    final GcmManager manager;

    RegisterCallback(GcmManager manager) {
        this.manager = manager;
    }

    @Override
    public void onResult(ResultResponse resultResponse) {
        if (resultResponse.getResult() == 1) {
            Logger.verbose(GcmManager.TAG, "SUCCEEDED to registered to EXMail server");
            SettingManager.getInstance().putBoolean("account_was_registered_on_backend", true);
        } else {
            Logger.info(GcmManager.TAG, "FAILED to registered to EXMail server ");
        }
    }
}
