/*
 * Turns a compose result into UI work. A non-negative message id opens the image gallery for that
 * id on the UI thread, and a negative one posts a not-composed toast.
 */
package ua.ex.exmail.fragments;

import android.os.Handler;

class ComposeResultCallback implements MessageIdCallback {
    final AttachClickListener owner;

    ComposeResultCallback(AttachClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onMessageId(int messageId) {

       if (messageId>=0) {
           owner.fragment.getActivity().runOnUiThread(new ShowMessageRunnable(this, messageId));
        } else {
           // new Handler() binds to the calling thread's Looper, so this branch needs a thread
           // that has one.
           Handler handler = new Handler();
           handler.post(new NotComposedToast(this));
        }
    }
}
