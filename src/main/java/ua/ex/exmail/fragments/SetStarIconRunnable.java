/*
 * Sets the given drawable on the fragment's star icon and skips when that view is null.
 * MessageFragment.setStarDrawable posts it to the UI thread.
 */
package ua.ex.exmail.fragments;

import android.graphics.drawable.Drawable;

class SetStarIconRunnable implements Runnable {
	
	final MessageFragment owner;
	final Drawable drawable;
	
	SetStarIconRunnable(MessageFragment f, Drawable dr) {
		this.owner = f;
		this.drawable = dr;
	}

    @Override
    public void run() {
        if (owner.messageStar != null){
        	owner.messageStar.setImageDrawable(drawable);
        }
    }
}
