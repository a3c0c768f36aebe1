/*
 * Dialog button handler for LanguageSettingsActivity. It only cancels the dialog, with no language
 * change and no restart.
 */
package ua.ex.exmail.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {

    final LanguageSettingsActivity activity;

    DialogCancelListener(LanguageSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
