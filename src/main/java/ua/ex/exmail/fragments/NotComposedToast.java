/*
 * Shows the not-composed toast, using the activity of the fragment reached through
 * ComposeResultCallback and AttachClickListener.
 */
package ua.ex.exmail.fragments;

import android.widget.Toast;

import ua.ex.exmail.R;

class NotComposedToast implements Runnable {
    final ComposeResultCallback parent;


    NotComposedToast(ComposeResultCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        Toast.makeText(parent.owner.fragment.getActivity(), R.string.create_mail_msg_not_composed, Toast.LENGTH_SHORT).show();
    }
}
