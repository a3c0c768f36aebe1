/*
 * Logs whether saving a draft succeeded. A reply of "0" logs the failure text and any other reply
 * logs the success text. Nothing happens once the fragment is detached.
 */
package ua.ex.exmail.fragments;

import ua.ex.exmail.R;
import ua.ex.exmail.delegates.StringCallback;
import ua.ex.exmail.util.Logger;

class SaveDraftCallback implements StringCallback {
    final CreateMailFragment fragment;

    SaveDraftCallback(CreateMailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String result) {
        // isAdded guards getResources, which needs the fragment to be attached.
        if (fragment.isAdded()) {

            if (result.equals("0")) {
                Logger.verbose("CreateMailFragment", fragment.getResources().getString(R.string.save_draft_failed_msg));
            } else {
                Logger.verbose("CreateMailFragment", fragment.getResources().getString(R.string.save_draft_msg));
            }
        }
    }
}
