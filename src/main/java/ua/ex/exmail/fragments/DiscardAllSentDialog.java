/*
 * Builds and shows a title-less, non-cancelable confirmation dialog for SentFragment. As a
 * Runnable it can be posted to the UI thread. Both buttons get listeners that hold the same
 * Dialog, so either can dismiss it.
 */
package ua.ex.exmail.fragments;

import android.app.Dialog;
import android.view.Window;
import android.widget.Button;

import ua.ex.exmail.R;

class DiscardAllSentDialog implements Runnable {
    final SentFragment fragment;

    DiscardAllSentDialog(SentFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        // The fragment's activity is the dialog's context, so this must run while the fragment is
        // attached.
        Dialog dialog = new Dialog(this.fragment.getActivity());
        // It must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_discard_all_sent);
        // With cancel turned off, the back key and outside touches do not close the dialog; only
        // the two buttons do.
        dialog.setCancelable(false);
        Button confirmButton = (Button) dialog.findViewById(R.id.positive);
        Button cancelButton = (Button) dialog.findViewById(R.id.negative);
        confirmButton.setOnClickListener(new DiscardAllSentConfirmListener(this, dialog));
        cancelButton.setOnClickListener(new DiscardAllSentCancelListener(this,
                dialog));
        dialog.show();
    }
}
