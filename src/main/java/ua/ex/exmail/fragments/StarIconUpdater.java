package ua.ex.exmail.fragments;

import android.graphics.drawable.Drawable;

/**
 * When run, sets the thread's star icon to the given drawable, and does nothing when the fragment
 * has no star icon view.
 */
class StarIconUpdater implements Runnable {
    final ThreadsListFragment parent;
    final Drawable drawable;

    StarIconUpdater(ThreadsListFragment fragment, Drawable drawable) {
        this.parent = fragment;
        this.drawable = drawable;
    }

    @Override
    public void run() {
        if (parent.starIcon != null) {
            parent.starIcon.setImageDrawable(drawable);
        }
    }
}
