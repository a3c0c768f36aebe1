/*
 * Forwards a tap on the star icon to MessageFragment.toggleStar, which flips the state and sends
 * the request.
 */
package ua.ex.exmail.fragments;

import android.view.View;

class StarClickListener implements View.OnClickListener {
	
	final MessageFragment owner;
	
	StarClickListener(MessageFragment f) {
		this.owner = f;
	}
	
    @Override
    public void onClick(View v) {
        owner.toggleStar();
    }
}
