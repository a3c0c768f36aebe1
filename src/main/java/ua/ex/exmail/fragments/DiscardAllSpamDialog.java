/*
 * Builds and shows the title-less, non-cancelable confirmation for clearing Spam.
 * SpamFragment.showDiscardAllDialog posts it with runOnUiThread. The confirm and cancel listeners
 * share this Dialog, so either can close it.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import ua.ex.exmail.R;

class DiscardAllSpamDialog implements Runnable {
    final SpamFragment fragment;

    DiscardAllSpamDialog(SpamFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // Uses the fragment's activity as context; showDiscardAllDialog only posts this while
        // getActivity() is non-null.
        Dialog dialog = new Dialog(this.fragment.getActivity());
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_discard_all_spam);
        // Back and outside touches cannot close the dialog, so the user must pick one of the two
        // buttons.
        dialog.setCancelable(false);
        Button confirmButton = (Button) dialog.findViewById(R.id.positive);
        Button cancelButton = (Button) dialog.findViewById(R.id.negative);
        confirmButton.setOnClickListener(new DiscardAllSpamConfirmListener(this, dialog));
        cancelButton.setOnClickListener(new DiscardAllSpamCancelListener(this,
                dialog));
        dialog.show();
    }
}
