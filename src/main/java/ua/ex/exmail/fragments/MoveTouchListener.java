/*
 * Returns true only for ACTION_MOVE, which consumes drags on the attachment grid while letting
 * taps and other actions reach it.
 */
package ua.ex.exmail.fragments;

import android.view.MotionEvent;
import android.view.View;

class MoveTouchListener implements View.OnTouchListener {
	
	final MessageFragment owner;
	
	MoveTouchListener(MessageFragment f) {
		this.owner = f;
	}

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return event.getAction() == MotionEvent.ACTION_MOVE;
    }
}
