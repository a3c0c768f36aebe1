/*
 * Shows a short toast with the given text using the fragment's activity. MessageFragment.showToast
 * posts it to the UI thread.
 */
package ua.ex.exmail.fragments;

import android.widget.Toast;

class ShowToastRunnable implements Runnable {
	
	final MessageFragment owner;
	final String text;
	
	ShowToastRunnable(MessageFragment f, String msg) {
		this.owner = f;
		this.text = msg;
	}

    @Override
    public void run() {
        Toast.makeText(owner.getActivity(), text, Toast.LENGTH_SHORT).show();
    }
}
